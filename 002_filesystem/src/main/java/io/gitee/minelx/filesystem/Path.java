/*
 * Combines an FS, a description, and the provider that the FS returned for that description. Name
 * and absolute-path queries answer from the description alone, while existence, uri, rename and
 * delete go through the provider. Navigation methods (sibling, container, rename) build new Path
 * instances on the same FS through create, so an existing Path never changes what it points to.
 * For example, after rename("b") the old Path still describes the old name.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.init.PathType;
import io.gitee.minelx.filesystem.provider.FS;
import io.gitee.minelx.filesystem.provider.PathMethodProvider;
import io.gitee.minelx.filesystem.values.PathDescription;

import java.util.Objects;

public class Path {
    private final FS fs;
    private final PathMethodProvider pathMethodProvider;
    private final PathDescription description;

    Path(FS fs, PathMethodProvider pathMethodProvider, PathDescription description) {
        this.fs = fs;
        this.pathMethodProvider = pathMethodProvider;
        this.description = description;
    }

    public String uri() {
        return pathMethodProvider.uri();
    }

    public boolean exists() {
        return pathMethodProvider.exists();
    }

    public String name() {
        return description.name();
    }


    public String absolutePath() {
        return description().toText();
    }

    PathDescription description() {
        return description;
    }


    public Path sibling(String name) {
        // The sibling description is turned into text and parsed again, while rename uses
        // description.sibling directly.
        String siblingPath = description.sibling(name).toText();
        return create(this.fs, PathDescription.from(siblingPath));
    }


    public Directory container() {
        // EXISTS means the parent must already exist as a directory; otherwise opening it throws
        // IllegalArgumentException.
        return Directory.create(create(fs, description.container()), OpenPolicy.EXISTS);
    }

    public Path rename(String name) {
        // The provider renames the entry first; if that call throws, no new Path is created.
        pathMethodProvider.rename(name);
        return create(fs, description.sibling(name));
    }

    public void delete() {
        // A missing path fails here with IllegalStateException, before determineType's own
        // existence check can throw FileAccessingException.
        if (!exists()) {
            throw new IllegalStateException("path at: '" + absolutePath() + "' is not existed, can not perform delete.");
        }
        determineType().delete(this);
    }

    public void deleteIfExists() {
        // Existence is checked again inside delete, so a path removed between the two checks makes
        // delete throw.
        if (exists()) {
            delete();
        }
    }

    private PathType determineType() {
        if (!pathMethodProvider.exists()) {
            throw new FileAccessingException("error while determining path type at: '" + uri() + "' cause it's not existed.");
        }
        if (pathMethodProvider.isFile()) {
            return PathType.FILE;
        }
        // Any existing path that is not a file is treated as a directory.
        return PathType.DIR;
    }

    public FS getPathMethodProviderFactory() {
        return fs;
    }

    public PathMethodProvider getPathMethodProvider() {
        return pathMethodProvider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Path path = (Path) o;

        // All three fields take part in equality, so equality also depends on the provider's own
        // equals.
        if (!fs.equals(path.fs)) return false;
        if (!description.equals(path.description)) return false;
        return pathMethodProvider.equals(path.pathMethodProvider);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fs, description, pathMethodProvider);
    }

    @Override
    public String toString() {
        return "Path{" +
                "fs=" + fs +
                ", pathMethodProvider=" + pathMethodProvider +
                ", description=" + description +
                '}';
    }

    public static Path create(FS fs, PathDescription description) {
        // The provider is fetched once, when the Path is created, and kept for the lifetime of
        // this Path.
        PathMethodProvider pathMethodProvider = fs.provider(description);
        return new Path(fs, pathMethodProvider, description);
    }
}
