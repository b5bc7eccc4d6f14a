/*
 * Carries out file operations for one path on a Hadoop FileSystem, turning the PathDescription's
 * text into a Hadoop Path on every call through getHdfsPath. Each operation is one FileSystem call
 * except createDirectory, which makes two, and any IOException is rethrown as the unchecked
 * FileAccessingException with a message naming the step. The schema-and-authority string is used
 * only by uri(). The Hadoop paths are built from the description text alone.
 */
package io.gitee.minelx.filesystem.hdfs.provider;

import io.gitee.minelx.filesystem.FileAccessingException;
import io.gitee.minelx.filesystem.provider.PathMethodProvider;
import io.gitee.minelx.filesystem.values.PathDescription;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.StandardOpenOption;
import java.util.LinkedList;
import java.util.List;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocatedFileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.RemoteIterator;

class HDFSPathMethodProvider implements PathMethodProvider {
    private final FileSystem fileSystem;
    private final String schemaAndAuthority;
    private final PathDescription description;
    private final short replicationOfFileBeingCreated;

    HDFSPathMethodProvider(FileSystem fileSystem, String schemaAndAuthority, PathDescription description, short replicationOfFileBeingCreated) {
        this.fileSystem = fileSystem;
        this.schemaAndAuthority = schemaAndAuthority;
        this.description = description;
        this.replicationOfFileBeingCreated = replicationOfFileBeingCreated;
    }

    @Override
    public String uri() {
        return schemaAndAuthority + description.toText();
    }

    @Override
    public OutputStream openOutputStream(StandardOpenOption openOption) {
        // Only CREATE is accepted. APPEND, any other option, or null throws before the filesystem
        // is touched.
        if (openOption != StandardOpenOption.CREATE) {
            throw new UnsupportedOperationException("can't open hdfs file with: " + openOption);
        }
        try {
            // Uses the configured replication. Hadoop's create overwrites an existing file by
            // default, and the caller must close the returned stream.
            return fileSystem.create(getHdfsPath(), replicationOfFileBeingCreated);
        } catch (IOException e) {
            throw new FileAccessingException("error while obtaining output stream.", e);
        }
    }

    @Override
    public InputStream openInputStream() {
        try {
            return fileSystem.open(getHdfsPath());
        } catch (IOException e) {
            throw new FileAccessingException("error while obtaining input stream.", e);
        }
    }

    @Override
    public void createFile() {
        try {
            // Opening and closing the stream at once leaves an empty file, made with the
            // filesystem's default replication rather than the configured one.
            fileSystem.create(getHdfsPath()).close();
        } catch (IOException e) {
            throw new FileAccessingException("error while creating file.", e);
        }
    }

    @Override
    public void deleteFile() {
        try {
            // The delete is non-recursive, and its boolean result is ignored, so an absent path
            // raises no error.
            fileSystem.delete(getHdfsPath(), false);
        } catch (IOException e) {
            throw new FileAccessingException("error while deleting file at: " + getHdfsPath(), e);
        }
    }

    @Override
    public void createDirectory() {
        // Recursively removes whatever is already at the path so the new directory starts empty. A
        // failure there surfaces as the recursive-delete error and mkdirs never runs.
        deleteDirectory();
        try {
            fileSystem.mkdirs(getHdfsPath());
        } catch (IOException e) {
            throw new FileAccessingException("error while creating dir.", e);
        }
    }

    @Override
    public boolean exists() {
        try {
            return fileSystem.exists(getHdfsPath());
        } catch (IOException e) {
            throw new FileAccessingException("error while verifying path exists or not.", e);
        }
    }

    @Override
    public void deleteDirectory() {
        try {
            fileSystem.delete(getHdfsPath(), true);
        } catch (IOException e) {
            throw new FileAccessingException("error while deleting dir recursively.", e);
        }
    }

    @Override
    public boolean isFile() {
        // A status lookup on an absent path fails inside getFileStatus and is wrapped, so isFile
        // and isDirectory throw rather than return false for a missing path.
        return getFileStatus().isFile();
    }

    private FileStatus getFileStatus() {
        try {
            return fileSystem.getFileStatus(getHdfsPath());
        } catch (IOException e) {
            throw new FileAccessingException("error while fetching status of path: " + getHdfsPath(), e);
        }
    }

    @Override
    public boolean isDirectory() {
        return getFileStatus().isDirectory();
    }

    @Override
    public String[] listDir() {
        try {
            // Keeps only the last path component of each entry, e.g. x.txt for /data/x.txt, in
            // iterator order. An empty directory yields an empty array.
            RemoteIterator<LocatedFileStatus> statuses = fileSystem.listLocatedStatus(getHdfsPath());
            List<String> names = new LinkedList<>();
            while (statuses.hasNext()) {
                names.add(statuses.next().getPath().getName());
            }
            return names.toArray(new String[0]);
        } catch (IOException e) {
            throw new FileAccessingException("error while listing dir.", e);
        }
    }

    @Override
    public void rename(String name) {
        try {
            // The target is the description's sibling with the given name. A false result becomes
            // an exception naming both paths. Because this method declares no checked exception,
            // FileAccessingException is unchecked and passes through the IOException catch below.
            if (!fileSystem.rename(getHdfsPath(), new Path(description.sibling(name).toText()))) {
                throw new FileAccessingException("can't rename " + getHdfsPath() + " to: " + name);
            }
        } catch (IOException e) {
            throw new FileAccessingException("error while renaming file.", e);
        }
    }

    private Path getHdfsPath() {
        // The Path carries no schema or authority, so it resolves against this FileSystem. A new
        // Path is built on each call.
        return new Path(description.toText());
    }
}
