/*
 * Reserves a path under a temp directory and deletes it when closed. Nothing is created on disk
 * until file() or dir() opens the path, except in random(dir, content), which writes the file
 * right away. random names the path with a UUID string, while of uses the name it is given. Every
 * no-directory overload resolves against the shared temp_files directory in the working directory.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * this class serves as a temporary file, use it in a try resources block, when it's out of scope, it will be deleted.
 */
public class TempPath implements AutoCloseable {
    /**
     * Built during class initialization, which creates temp_files if it is missing. If temp_files
     * exists but is not a directory, the policy throws IllegalArgumentException and class
     * initialization fails.
     */
    private static final Directory
            TEMP_FILES_DIRECTORY =
            FS.workingDir().child().dir("temp_files", OpenPolicy.CREATE_IF_NOT_EXISTED);

    private final Path path;

    private TempPath(Path path) {
        this.path = path;
    }

    public File file() {
        // Creates the file if it is missing, and checks that an existing path really is a file.
        return this.file(OpenPolicy.CREATE_IF_NOT_EXISTED);
    }

    public Directory dir() {
        return this.dir(OpenPolicy.CREATE_IF_NOT_EXISTED);
    }

    public File file(OpenPolicy openPolicy) {
        return File.create(path, openPolicy);
    }

    public Directory dir(OpenPolicy openPolicy) {
        return Directory.create(path, openPolicy);
    }

    @Override
    public void close() {
        // Uses deleteIfExists, so closing a TempPath that was never opened as a file or directory
        // does nothing.
        this.path.deleteIfExists();
    }

    public static TempPath of(String fileName) {
        return of(tempFileDirectoryAtWorkingDir(), fileName);
    }

    public static TempPath random() {
        return random(tempFileDirectoryAtWorkingDir());
    }

    public static TempPath random(String content) {
        return random(tempFileDirectoryAtWorkingDir(), content);
    }

    public static TempPath of(Directory tempFilesDirectory, String fileName) {
        // Only resolves the name under the directory; nothing is created or checked yet.
        Path path = tempFilesDirectory.child().path(fileName);
        return new TempPath(path);
    }

    public static TempPath random(Directory tempFilesDirectory) {
        // The random UUID string becomes the file name, so repeated calls give different names.
        return of(tempFilesDirectory, UUID.randomUUID().toString());
    }

    public static TempPath random(Directory tempFilesDirectory, String content) {
        try {
            TempPath result = random(tempFilesDirectory);
            // The file is created if missing and filled with the UTF-8 bytes of the content. An
            // IOException is rethrown as an unchecked RuntimeException.
            result.file().write(content, StandardCharsets.UTF_8);
            return result;
        } catch (IOException e) {
            throw new RuntimeException("error while writing content to random file.", e);
        }
    }

    public static Directory tempFileDirectoryAtWorkingDir() {
        return TEMP_FILES_DIRECTORY;
    }
}
