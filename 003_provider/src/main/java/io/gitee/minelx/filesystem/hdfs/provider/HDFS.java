/*
 * Adapts a Hadoop FileSystem to the FS interface. Each call to provider wraps the shared
 * FileSystem, its URI text and a fixed replication factor into a new per-path
 * HDFSPathMethodProvider. Instances are built only through create.
 */
package io.gitee.minelx.filesystem.hdfs.provider;

import io.gitee.minelx.filesystem.provider.FS;
import io.gitee.minelx.filesystem.provider.PathMethodProvider;
import io.gitee.minelx.filesystem.values.PathDescription;

import org.apache.hadoop.fs.FileSystem;

public class HDFS implements FS {
    private final FileSystem fileSystem;
    /**
     * Replication factor passed to every provider and used only when openOutputStream creates a
     * file.
     */
    private final short replicationOfFileBeingCreated;

    private HDFS(FileSystem fileSystem, short replicationOfFileBeingCreated) {
        this.fileSystem = fileSystem;
        this.replicationOfFileBeingCreated = replicationOfFileBeingCreated;
    }

    @Override
    public PathMethodProvider provider(PathDescription description) {
        return new HDFSPathMethodProvider(fileSystem, schemaAndAuthority(), description, replicationOfFileBeingCreated);
    }

    @Override
    public String schemaAndAuthority() {
        return fileSystem.getUri().toString();
    }

    public static HDFS create(FileSystem fileSystem, short replicationOfFileBeingCreated) {
        return new HDFS(fileSystem, replicationOfFileBeingCreated);
    }

}
