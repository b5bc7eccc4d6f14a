/*
 * Wraps a Path that has already been opened as a directory through an OpenPolicy, and gives access
 * to its children. Child names come from the path's provider listing, and each name becomes a
 * child Path through a Locator rooted at this directory's own description. clear() deletes those
 * child Paths one by one, and each Path picks file or directory deletion from its current type.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.init.PathType;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Stream;

public class Directory {
    private final Path path;
    private final Locator locator;

    private Directory(Path path) {
        this.path = path;
        // The Locator shares this path's FS and uses this path's description as its base, so child
        // names resolve relative to this directory.
        this.locator = new Locator(path.getPathMethodProviderFactory(), path.description());
    }

    public String[] childrenNames() {
        return path.getPathMethodProvider().listDir();
    }

    public Stream<Path> children() {
        return childrenStream();
    }

    public boolean empty() {
        // Lists the directory again on every call; no listing is cached.
        return childrenNames().length == 0;
    }

    public void clear() {
        // Each child goes through Path.delete, which throws IllegalStateException if that child
        // has vanished since the listing was taken.
        childrenStream().forEach(Path::delete);
    }

    private Stream<Path> childrenStream() {
        // The names are read once, when the stream is built, but child Paths are only created as
        // the stream is consumed.
        return Arrays.stream(childrenNames())
                .map(childName -> child().path(childName));
    }

    public Path path() {
        return path;
    }


    public Locator child() {
        return locator;
    }

    public static Directory create(Path path, OpenPolicy openPolicy) {
        // The policy check or creation runs first, so a failing check throws before any Directory
        // is constructed.
        openPolicy.open(path, PathType.DIR);
        return new Directory(path);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Directory directory = (Directory) o;

        if (!path.equals(directory.path)) return false;
        return locator.equals(directory.locator);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, locator);
    }

    @Override
    public String toString() {
        return "Directory{" +
                "path=" + path +
                ", locator=" + locator +
                '}';
    }
}
