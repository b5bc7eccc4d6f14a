/*
 * Builds a small tree in a JUnit temporary folder through the local FS, then checks how the
 * directory lists its contents and clears them.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FS;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DirectoryTest {
    @TempDir
    java.nio.file.Path temp;

    @Test
    void listsAndClearsFilesAndSubDirectories() {
        Directory dir = FS.local().dir(temp.toString(), OpenPolicy.EXISTS);
        dir.child().file("a.txt", OpenPolicy.CREATE);
        dir.child().dir("sub", OpenPolicy.CREATE).child().file("b.txt", OpenPolicy.CREATE);

        assertFalse(dir.empty());
        // Only direct children are listed, so b.txt inside sub does not appear.
        assertEquals(Set.of("a.txt", "sub"), Set.of(dir.childrenNames()));
        assertEquals(Set.of("a.txt", "sub"), dir.children().map(Path::name).collect(Collectors.toSet()));

        // Clearing removes sub together with the file inside it; otherwise the directory would not
        // report empty afterwards.
        dir.clear();

        assertTrue(dir.empty());
    }
}
