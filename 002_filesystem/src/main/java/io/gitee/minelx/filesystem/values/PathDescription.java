/*
 * Immutable list of path segments, parsed from slash-separated text by stepsOf and rendered back
 * by toText with one leading slash, so "home/user" and "/home/user" describe the same path. The
 * derivation methods child, sibling, container and concat each copy the steps into a new list and
 * return a new instance, leaving the original unchanged. An empty list stands for the root, and
 * equality compares the step lists.
 */
package io.gitee.minelx.filesystem.values;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Stack;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Path description, like /home/user/Desktop or home/user/Desktop
 */
public class PathDescription {
    /**
     * Ordered segments, the first written right after the leading slash; empty for the root.
     */
    private final List<String> steps;

    private PathDescription(List<String> steps) {
        this.steps = steps;
    }

    public String toText() {
        // With no steps this renders as just "/".
        return  "/" + String.join("/", steps) ;
    }

    public String name() {
        if (steps.isEmpty()) {
            throw new NoSuchElementException("root path has no file name.");
        }
        return steps.get(steps.size() - 1);
    }

    public PathDescription concat(PathDescription another) {
        return from(Stream.concat(steps.stream(), another.steps.stream()).collect(Collectors.toList()));
    }

    public PathDescription child(String childName) {
        List<String> copy = copySteps();
        copy.add(childName);
        return new PathDescription(copy);
    }

    public PathDescription sibling(String name) {
        List<String> copy = copySteps();
        // Replaces the last step, so on the root there is no index to set and the list call
        // throws.
        copy.set(copy.size() - 1, name);
        return new PathDescription(copy);
    }

    public PathDescription container() {
        List<String> copy = copySteps();
        // Drops the last step; on the root the list is empty and the removal throws.
        copy.remove(copy.size() - 1);
        return new PathDescription(copy);
    }

    private List<String> copySteps() {
        return new ArrayList<>(steps);
    }

    public List<String> steps() {
        // Read-only view over the internal list, so callers cannot alter this instance through it.
        return Collections.unmodifiableList(steps);
    }

    public static PathDescription from(String path) {
        return from(stepsOf(path));
    }

    private static PathDescription from(List<String> steps) {
        // Pushing onto the Stack and copying it into an ArrayList keeps the given order and yields
        // a fresh list that is not shared with the caller's.
        Stack<String> result = new Stack<>();
        steps.forEach(result::push);
        return new PathDescription(new ArrayList<>(result));
    }

    public static PathDescription root() {
        return new PathDescription(Collections.emptyList());
    }

    public static List<String> stepsOf(String path) {

        // Only the exact text "/" means the root.
        if (path.equals("/")) {
            return Collections.emptyList();
        }

        // One leading slash is stripped before splitting, e.g. "/home/user/" gives [home, user]
        // because split drops trailing empty strings, while "a//b" keeps an empty middle step.
        return Stream.of(removeHeader(path).split("/")).collect(Collectors.toList());
    }

    private static String removeHeader(String path) {
        if (!path.startsWith("/")) {
            return path;
        }

        return path.substring(1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PathDescription that = (PathDescription) o;
        return steps.equals(that.steps);
    }

    @Override
    public int hashCode() {
        return Objects.hash(steps);
    }

    @Override
    public String toString() {
        return "PathDescription{" +
                "steps=" + steps +
                '}';
    }
}
