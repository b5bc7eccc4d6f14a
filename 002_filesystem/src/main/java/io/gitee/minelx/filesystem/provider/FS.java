package io.gitee.minelx.filesystem.provider;

import io.gitee.minelx.filesystem.Directory;
import io.gitee.minelx.filesystem.Locator;
import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.values.PathDescription;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;

/**
 * Factory and entry point for file systems; implementations only supply their URI prefix and a
 * per-path provider.
 */
public interface FS {

    /**
     * One shared placeholder instance, so notImplemented() always returns the same object.
     */
    FS NOT_IMPLEMENTED_FS = new NotImplementedFS();

    /**
     * Wraps the JVM default file system once, when this interface is initialised.
     */
    FS LOCAL_FS = FS.of(FileSystems.getDefault());

    /**
     * @return schema and authority
     */
    String schemaAndAuthority();

    /**
     * obtain provider for this fs.
     *
     * @param path path description
     * @return provider instance.
     */
    PathMethodProvider provider(PathDescription path);

    /**
     * @return a locator.
     */
    default Locator locate() {
        return new Locator(this, PathDescription.root());
    }

    /**
     * create a java file system.
     *
     * @param fileSystem java file system.
     * @return FS
     */
    static FS of(FileSystem fileSystem) {
        return new JavaFS(fileSystem);
    }

    /**
     * create a not implemented file system.
     *
     * @return fs.
     */
    static FS notImplemented() {
        return NOT_IMPLEMENTED_FS;
    }

    /**
     * @return local locator
     */
    static Locator local() {
        return LOCAL_FS.locate();
    }

    /**
     * @return working directory.
     */
    static Directory workingDir() {
        // Backslashes become slashes so a Windows working directory like C:\work is addressed the
        // same way as a Unix one.
        return local().dir(System.getProperty("user.dir").replace('\\', '/'), OpenPolicy.EXISTS);
    }
}
