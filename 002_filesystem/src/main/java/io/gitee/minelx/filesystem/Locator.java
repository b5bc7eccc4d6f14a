/*
 * Resolves relative path strings against a base description on one FS, and returns them as a bare
 * Path or as an opened File or Directory. Equality and hashing use only the base location; the FS
 * is not part of it.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FS;
import io.gitee.minelx.filesystem.values.PathDescription;

import java.util.Objects;

public class Locator {
    private final FS fs;
    private final PathDescription location;

    public Locator(FS fs, PathDescription location) {
        this.fs = fs;
        this.location = location;
    }

    public File file(String path, OpenPolicy openPolicy) {
        // The child path is resolved first, then File.create applies the policy to it.
        return File.create(path(path), openPolicy);
    }

    public Directory dir(String path, OpenPolicy openPolicy) {
        return Directory.create(path(path), openPolicy);
    }

    public Path path(String path) {
        // The string is parsed into a description and appended to the base location. Path.create
        // then asks the FS for a provider for that combined description.
        PathDescription concatPath = location.concat(PathDescription.from(path));
        return Path.create(fs, concatPath);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Locator locator = (Locator) o;

        // Two Locators at the same location on different FS instances compare as equal, and
        // hashCode matches that.
        return location.equals(locator.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(location);
    }

    @Override
    public String toString() {
        return "Locator{" +
                "fs=" + fs +
                ", location=" + location +
                '}';
    }
}
