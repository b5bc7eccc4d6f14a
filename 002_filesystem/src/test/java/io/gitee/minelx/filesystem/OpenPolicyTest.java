/*
 * Checks how each OpenPolicy behaves when a Locator opens a file or directory: EXISTS refuses,
 * CREATE makes anew, CREATE_IF_NOT_EXISTED keeps what is there, and __ leaves the disk untouched.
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

class OpenPolicyTest {
    @TempDir
    java.nio.file.Path temp;

    @Test
    void existsRefusesAMissingPathAndAPathOfTheOtherType() {
        Locator locator = FS.local().dir(temp.toString(), OpenPolicy.EXISTS).child();
        locator.dir("sub", OpenPolicy.CREATE);

        // EXISTS throws IllegalArgumentException both for a name that is missing and for a name
        // that is a directory when a file is asked for, each with its own message.
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class,
                () -> locator.file("missing.txt", OpenPolicy.EXISTS));
        IllegalArgumentException mismatch = assertThrows(IllegalArgumentException.class,
                () -> locator.file("sub", OpenPolicy.EXISTS));

        // The expected messages join the temp path and the child name with a slash, so they rely
        // on a slash separator.
        assertEquals("unable to open file at: '" + temp + "/missing.txt' cause it's not existed.", missing.getMessage());
        assertEquals("'" + temp + "/sub' is not a file", mismatch.getMessage());
    }

    @Test
    void createMakesAnewWhileCreateIfNotExistedKeeps() throws IOException {
        Locator locator = FS.local().dir(temp.toString(), OpenPolicy.EXISTS).child();
        locator.file("kept.txt", OpenPolicy.CREATE_IF_NOT_EXISTED).write("kept", StandardCharsets.UTF_8);
        locator.dir("dir", OpenPolicy.CREATE).child().file("old.txt", OpenPolicy.CREATE);

        // CREATE_IF_NOT_EXISTED keeps an existing file's content and an existing directory's
        // children.
        assertEquals("kept", locator.file("kept.txt", OpenPolicy.CREATE_IF_NOT_EXISTED).read(StandardCharsets.UTF_8));
        assertFalse(locator.dir("dir", OpenPolicy.CREATE_IF_NOT_EXISTED).empty());
        // CREATE makes the path afresh, so the file is empty again and the directory loses
        // old.txt.
        assertTrue(locator.file("kept.txt", OpenPolicy.CREATE).empty());
        assertTrue(locator.dir("dir", OpenPolicy.CREATE).empty());
    }

    @Test
    void doNothingLeavesAMissingPathMissing() {
        // __ opens without creating anything, so the File can stand for a path that does not
        // exist.
        File file = FS.local().dir(temp.toString(), OpenPolicy.EXISTS).child().file("none.txt", OpenPolicy.__);

        assertFalse(file.path().exists());
    }
}
