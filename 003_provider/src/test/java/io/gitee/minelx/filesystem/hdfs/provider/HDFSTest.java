package io.gitee.minelx.filesystem.hdfs.provider;

import io.gitee.minelx.filesystem.Directory;
import io.gitee.minelx.filesystem.File;
import io.gitee.minelx.filesystem.FileAccessingException;
import io.gitee.minelx.filesystem.Locator;
import io.gitee.minelx.filesystem.Path;
import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FSRegistry;
import io.gitee.minelx.filesystem.values.SchemeAndAuthority;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hdfs.MiniDFSCluster;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HDFSTest {
    /**
     * Shared by every test: set in startCluster and shut down in stopCluster.
     */
    private static MiniDFSCluster cluster;
    private static HDFS hdfs;

    @BeforeAll
    static void startCluster() throws IOException {
        cluster = new MiniDFSCluster.Builder(new Configuration(), new java.io.File("target/hdfs")).numDataNodes(1).build();
        // The cluster's FileSystem is wrapped once, and each test locates its paths from it.
        hdfs = HDFS.create(cluster.getFileSystem(), (short) 1);
    }

    @AfterAll
    static void stopCluster() {
        cluster.shutdown();
    }

    @Test
    void opensWithEachPolicy() throws IOException {
        // CREATE on /open gives a fresh directory each time this test runs.
        Locator locator = hdfs.locate().dir("/open", OpenPolicy.CREATE).child();
        locator.file("kept.txt", OpenPolicy.CREATE_IF_NOT_EXISTED).write("kept", StandardCharsets.UTF_8);
        locator.dir("dir", OpenPolicy.CREATE).child().file("old.txt", OpenPolicy.CREATE);

        assertThrows(IllegalArgumentException.class, () -> locator.file("missing.txt", OpenPolicy.EXISTS));
        // A directory opened as a file with EXISTS is refused, as on the local file system.
        assertThrows(IllegalArgumentException.class, () -> locator.file("dir", OpenPolicy.EXISTS));
        assertEquals("kept", locator.file("kept.txt", OpenPolicy.EXISTS).read(StandardCharsets.UTF_8));
        assertFalse(locator.dir("dir", OpenPolicy.CREATE_IF_NOT_EXISTED).empty());
        // CREATE empties kept.txt and replaces dir, where CREATE_IF_NOT_EXISTED just above left
        // both as they were.
        assertTrue(locator.file("kept.txt", OpenPolicy.CREATE).empty());
        assertTrue(locator.dir("dir", OpenPolicy.CREATE).empty());
    }

    @Test
    void readGivesWhatWasWrittenLast() throws IOException {
        File file = hdfs.locate().file("/write.txt", OpenPolicy.CREATE);

        file.write("hello world", StandardCharsets.UTF_8);
        // The second write replaces the first on HDFS too, rather than appending.
        file.write("bye", StandardCharsets.UTF_8);

        assertEquals("bye", file.read(StandardCharsets.UTF_8));
    }

    @Test
    void listsAndClearsFilesAndSubDirectories() {
        Directory dir = hdfs.locate().dir("/list", OpenPolicy.CREATE);
        dir.child().dir("sub", OpenPolicy.CREATE);
        // Checked before a.txt exists, so a subdirectory alone makes the parent non-empty.
        assertFalse(dir.empty());
        dir.child().file("a.txt", OpenPolicy.CREATE);

        assertEquals(Set.of("a.txt", "sub"), Set.of(dir.childrenNames()));
        assertEquals(Set.of("a.txt", "sub"), dir.children().map(Path::name).collect(Collectors.toSet()));

        dir.clear();

        assertTrue(dir.empty());
    }

    @Test
    void renameMovesTheContent() throws IOException {
        File file = hdfs.locate().file("/rename-a.txt", OpenPolicy.CREATE);
        file.write("content", StandardCharsets.UTF_8);

        // rename returns the new Path under the same parent, / here.
        Path renamed = file.path().rename("rename-b.txt");

        assertFalse(file.path().exists());
        assertEquals("content", File.create(renamed, OpenPolicy.EXISTS).read(StandardCharsets.UTF_8));
        hdfs.locate().file("/rename-c.txt", OpenPolicy.CREATE);
        // Renaming onto a name that already exists throws FileAccessingException and leaves the
        // source in place.
        assertThrows(FileAccessingException.class, () -> renamed.rename("rename-c.txt"));
        assertTrue(renamed.exists());
    }

    @Test
    void deleteRemovesAPathAndRefusesAMissingOne() {
        Path dir = hdfs.locate().dir("/delete", OpenPolicy.CREATE).path();
        hdfs.locate().file("/delete/a.txt", OpenPolicy.CREATE);

        // delete removes the directory together with the file inside it.
        dir.delete();

        assertFalse(dir.exists());
        // Deleting a path that is already missing throws IllegalStateException, as it does
        // locally.
        assertThrows(IllegalStateException.class, dir::delete);
    }

    @Test
    void resolvesAnHdfsUriThroughTheRegistry() {
        // Only the cluster is registered, keyed by its own scheme and authority.
        FSRegistry registry = FSRegistry.create(Map.of(SchemeAndAuthority.from(hdfs.schemaAndAuthority()), hdfs));
        String uri = "hdfs://localhost:" + cluster.getNameNodePort() + "/registry/a.txt";

        File file = registry.file(uri, OpenPolicy.CREATE);

        // The File's URI comes back exactly as given, with scheme, authority and path.
        assertEquals(uri, file.path().uri());
        assertTrue(hdfs.locate().path("/registry/a.txt").exists());
    }
}
