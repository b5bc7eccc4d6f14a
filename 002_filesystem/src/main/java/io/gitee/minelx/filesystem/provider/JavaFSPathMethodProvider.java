/*
 * Carries out PathMethodProvider operations for one path on a java.nio FileSystem. The constructor
 * turns the description's steps into a nio Path once, and later calls work on that Path. Streams,
 * single deletes and directory creation go through the file system's provider. Existence and type
 * checks, listing and recursive removal go through java.io.File. I/O failures are rethrown as
 * FileAccessingException.
 */
package io.gitee.minelx.filesystem.provider;

import io.gitee.minelx.filesystem.FileAccessingException;
import io.gitee.minelx.filesystem.values.PathDescription;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Objects;

class JavaFSPathMethodProvider implements PathMethodProvider {

    private final FileSystem fileSystem;

    private final String schemaAndAuthority;

    private final PathDescription description;

    /**
     * Resolved once in the constructor; rename does not update it, so after a rename this object
     * still refers to the old location.
     */
    private final Path path;

    JavaFSPathMethodProvider(FileSystem fileSystem, String schemaAndAuthority, PathDescription description) {
        this.fileSystem = fileSystem;
        this.schemaAndAuthority = schemaAndAuthority;
        this.description = description;
        this.path = createPath(fileSystem, description);
    }

    @Override
    public String uri() {
        return schemaAndAuthority + description.toText();
    }

    @Override
    public OutputStream openOutputStream(StandardOpenOption openOption) {
        try {
            // CREATE is paired with TRUNCATE_EXISTING so an existing file is rewritten from the
            // start; any other option is passed on alone.
            if (openOption == StandardOpenOption.CREATE) {
                return fileSystem.provider().newOutputStream(path, openOption, StandardOpenOption.TRUNCATE_EXISTING);
            }
            return fileSystem.provider().newOutputStream(path, openOption);
        } catch (IOException e) {
            throw new FileAccessingException("error while obtaining stream.", e);
        }
    }

    @Override
    public InputStream openInputStream() {
        try {
            return fileSystem.provider().newInputStream(path);
        } catch (IOException e) {
            throw new FileAccessingException("error while obtaining stream.", e);
        }
    }

    @Override
    public void createFile() {

        // Anything already at the path is deleted first, and the CREATE stream is closed without
        // writing, so on success the file is empty.
        if (path.toFile().exists()) {
            deleteFile();
        }
        try {
            OutputStream outputStream = fileSystem.provider().newOutputStream(path, StandardOpenOption.CREATE);
            outputStream.flush();
            outputStream.close();

        } catch (IOException e) {
            throw new FileAccessingException("error while creating file.", e);
        }
    }

    @Override
    public void deleteFile() {
        // Checked first so a missing path fails with this message instead of the provider's own
        // exception.
        if (!path.toFile().exists()) {
            throw new FileAccessingException("path doesn't exists.");
        }
        try {
            fileSystem.provider().delete(path);
        } catch (IOException e) {
            throw new FileAccessingException("error while deleting file.", e);
        }
    }

    @Override
    public void createDirectory() {
        // An existing file or directory tree is removed recursively first; the provider's
        // createDirectory then also needs the parent to exist.
        if (exists()) {
            deleteDirectory();
        }
        try {
            fileSystem.provider().createDirectory(path);
        } catch (IOException e) {
            throw new FileAccessingException("error while creating directory.", e);
        }
    }

    @Override
    public void deleteDirectory() {
        delete0(path.toFile());
    }

    @Override
    public boolean exists() {
        // path.toFile() works only for paths of the default file system; other providers throw
        // UnsupportedOperationException here and in the other toFile-based methods.
        return path.toFile().exists();
    }

    private void delete0(java.io.File file) {
        // Depth-first: children go before their directory because File.delete removes only empty
        // directories. file.list() returns null for anything that is not a readable directory, and
        // requireNonNull turns that into a NullPointerException.
        if (file.isFile()) {
            doDelete(file);
            return;
        }
        for (String childName : Objects.requireNonNull(file.list())) {
            delete0(new java.io.File(file.getAbsolutePath() + "/" + childName));
        }
        doDelete(file);
    }

    @Override
    public boolean isFile() {
        return path.toFile().isFile();
    }

    @Override
    public boolean isDirectory() {
        return path.toFile().isDirectory();
    }

    @Override
    public String[] listDir() {
        // File.list returns null rather than throwing when the path is not a directory or cannot
        // be read.
        return path.toFile().list();
    }

    @Override
    public void rename(String name) {
        // The target comes from the description's sibling, and REPLACE_EXISTING overwrites
        // anything already under the new name.
        Path fileSystemPath = createPath(fileSystem, description.sibling(name));
        try {
            Files.move(path, fileSystemPath, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FileAccessingException("error while renaming file.", e);
        }
    }

    private static void doDelete(java.io.File file) {
        // File.delete signals failure by returning false, so that result is turned into an
        // exception here.
        if (!file.delete()) {
            throw new FileAccessingException("file can't be deleted: " + file);
        }
    }

    private static Path createPath(FileSystem fileSystem, PathDescription pathDescription) {
        return nastyPathFromSteps(fileSystem, pathDescription.steps());
    }

    /**
     * The first step gets a leading slash: steps ["home", "user"] become getPath("/home", "user").
     * An empty list reaches multiSteps, whose get(0) throws IndexOutOfBoundsException.
     */
    private static Path nastyPathFromSteps(FileSystem fileSystem, List<String> steps) {
        if (steps.size() == 1) {
            return onlyOneStep(fileSystem, steps);
        }
        return multiSteps(fileSystem, steps);
    }

    private static Path multiSteps(FileSystem fileSystem, List<String> steps) {
        String theFirstOne = steps.get(0);
        try {
            return fileSystem.getPath("/" + theFirstOne, steps.subList(1, steps.size()).toArray(new String[0]));
        } catch (InvalidPathException e) {
            // a drive letter such as "C:" can't follow a leading slash, so retry without it
            if (e.getMessage().startsWith("Illegal char <:> at index 2:")) {
                return fileSystem.getPath(theFirstOne, steps.subList(1, steps.size()).toArray(new String[0]));
            }
            throw e;
        }
    }

    private static Path onlyOneStep(FileSystem fileSystem, List<String> steps) {
        String theFirstOne = steps.get(0);
        try {
            return fileSystem.getPath("/" + theFirstOne);
        } catch (InvalidPathException e) {
            // a drive letter such as "C:" can't follow a leading slash, so retry without it
            if (e.getMessage().startsWith("Illegal char <:> at index 2:")) {
                return fileSystem.getPath(theFirstOne);
            }
            throw e;
        }
    }

    @Override
    public boolean equals(Object o) {
        // schemaAndAuthority is left out here and in hashCode, so the two stay consistent.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JavaFSPathMethodProvider that = (JavaFSPathMethodProvider) o;
        return fileSystem.equals(that.fileSystem) &&
                path.equals(that.path) &&
                description.equals(that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fileSystem, path, description);
    }
}
