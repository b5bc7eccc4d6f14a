/*
 * Checks what a local Path reports about where it is, and how it renames and deletes, all under a
 * JUnit temporary folder.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FS;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PathTest {
    @TempDir
    java.nio.file.Path temp;

    @Test
    void describesWhereItIs() {
        // path() touches nothing on disk, so a.txt need not exist.
        Path path = FS.local().dir(temp.toString(), OpenPolicy.EXISTS).child().path("a.txt");

        assertFalse(path.exists());
        assertEquals("a.txt", path.name());
        assertEquals(temp + "/a.txt", path.absolutePath());
        assertEquals("file://" + temp + "/a.txt", path.uri());
        // sibling resolves a name in the same parent, and container goes up to that parent.
        assertEquals(temp + "/b.txt", path.sibling("b.txt").absolutePath());
        assertEquals(temp.toString(), path.container().path().absolutePath());
    }

    @Test
    void renameMovesTheContent() throws IOException {
        File file = FS.local().dir(temp.toString(), OpenPolicy.EXISTS).child().file("a.txt", OpenPolicy.CREATE);
        file.write("content", StandardCharsets.UTF_8);

        // rename keeps the parent and returns the new Path; file.path() still names a.txt, which
        // no longer exists.
        Path renamed = file.path().rename("b.txt");

        assertFalse(file.path().exists());
        assertEquals("content", File.create(renamed, OpenPolicy.EXISTS).read(StandardCharsets.UTF_8));
    }

    @Test
    void deleteRemovesAPathAndRefusesAMissingOne() {
        Locator locator = FS.local().dir(temp.toString(), OpenPolicy.EXISTS).child();
        Path dir = locator.dir("dir", OpenPolicy.CREATE).path();
        locator.dir("dir/sub", OpenPolicy.CREATE);

        // delete removes a directory even though it still holds a subdirectory.
        dir.delete();

        assertFalse(dir.exists());
        // A second delete of the missing path throws IllegalStateException. deleteIfExists does
        // nothing for a missing path and removes a file that is present.
        assertThrows(IllegalStateException.class, dir::delete);
        dir.deleteIfExists();
        Path file = locator.file("a.txt", OpenPolicy.CREATE).path();
        file.deleteIfExists();
        assertFalse(file.exists());
    }
}
