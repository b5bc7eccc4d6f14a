/*
 * Checks that TempPath makes a file or directory under temp_files in the working directory and
 * removes it when closed.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.provider.FS;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TempPathTest {
    @Test
    void aTempFileUnderTheWorkingDirectoryIsGoneWhenClosed() throws IOException {
        Path path;
        // random is given the content, which reads back unchanged.
        try (TempPath temp = TempPath.random("content")) {
            File file = temp.file();
            path = file.path();
            assertEquals("content", file.read(StandardCharsets.UTF_8));
            assertEquals(FS.workingDir().path().absolutePath() + "/temp_files", path.container().path().absolutePath());
        }
        // Checked after the try block, once close has run.
        assertFalse(path.exists());

        // For of, the text becomes the directory's name, not its content.
        try (TempPath temp = TempPath.of("named")) {
            path = temp.dir().path();
            assertTrue(path.exists());
            assertEquals("named", path.name());
        }
        assertFalse(path.exists());
    }
}
