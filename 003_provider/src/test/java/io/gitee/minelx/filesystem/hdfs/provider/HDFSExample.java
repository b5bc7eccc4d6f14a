/*
 * Builds a one-datanode cluster under target/hdfs-example and registers both the local file system
 * and that cluster in an FSRegistry, so each side is reached by URI. The local file is opened with
 * EXISTS, a file of the same name is created in /example on the cluster, and the bytes are
 * streamed across. The listing and content are then printed. The cluster is shut down in finally,
 * whether or not the copy succeeds.
 */
package io.gitee.minelx.filesystem.hdfs.provider;

import io.gitee.minelx.filesystem.Directory;
import io.gitee.minelx.filesystem.File;
import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FS;
import io.gitee.minelx.filesystem.provider.FSRegistry;
import io.gitee.minelx.filesystem.values.SchemeAndAuthority;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hdfs.MiniDFSCluster;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

/**
 * copies the local file named by the first argument into a directory on an in-process HDFS (MiniDFSCluster).
 */
public class HDFSExample {
    public static void main(String[] args) throws IOException {
        MiniDFSCluster cluster = new MiniDFSCluster.Builder(new Configuration(), new java.io.File("target/hdfs-example"))
                .numDataNodes(1).build();
        try {
            HDFS hdfs = HDFS.create(cluster.getFileSystem(), (short) 1);
            FSRegistry registry = FSRegistry.create(Map.of(
                    SchemeAndAuthority.from(FS.LOCAL_FS.schemaAndAuthority()), FS.LOCAL_FS,
                    SchemeAndAuthority.from(hdfs.schemaAndAuthority()), hdfs));

            // args[0] may be relative, so it is made absolute and turned into a file: URI, which
            // sends the lookup to the local file system; with no argument this throws
            // ArrayIndexOutOfBoundsException.
            File local = registry.file(Paths.get(args[0]).toAbsolutePath().toUri().toString(), OpenPolicy.EXISTS);
            // Prefixing the cluster's own scheme and authority routes this path to the cluster
            // rather than the local disk.
            Directory directory = registry.dir(hdfs.schemaAndAuthority() + "/example", OpenPolicy.CREATE);
            File copy = directory.child().file(local.path().name(), OpenPolicy.CREATE);
            // The local input stream is closed by try-with-resources once write returns.
            try (InputStream in = local.inputStream()) {
                copy.write(in);
            }

            System.out.println("children of " + directory.path().uri() + " = " + Arrays.toString(directory.childrenNames()));
            System.out.println("content of " + copy.path().uri() + ":");
            System.out.println(copy.read(StandardCharsets.UTF_8));
        } finally {
            // Passing true also deletes the cluster's storage directories.
            cluster.shutdown(true);
        }
    }
}
