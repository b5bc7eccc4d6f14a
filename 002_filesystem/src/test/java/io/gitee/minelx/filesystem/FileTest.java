/*
 * Checks reading, overwriting, appending and extension matching on a File created in a JUnit
 * temporary folder.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FS;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.StandardOpenOption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FileTest {
    @TempDir
    java.nio.file.Path temp;

    @Test
    void readGivesWhatWasWrittenLast() throws IOException {
        File file = FS.local().dir(temp.toString(), OpenPolicy.EXISTS).child().file("a.txt", OpenPolicy.CREATE);
        // A file just made with CREATE has no content.
        assertTrue(file.empty());

        file.write("hello world", StandardCharsets.UTF_8);
        // The second write, here from a stream, replaces the earlier text instead of adding to it,
        // so only bye is read back.
        file.write(new ByteArrayInputStream("bye".getBytes(StandardCharsets.UTF_8)));

        assertEquals("bye", file.read(StandardCharsets.UTF_8));
        assertFalse(file.empty());
        assertTrue(file.isExtensionOf("txt"));
        // xt is a suffix of txt but not the extension, so it does not match.
        assertFalse(file.isExtensionOf("xt"));
    }

    @Test
    void appendKeepsWhatWasWritten() throws IOException {
        File file = FS.local().dir(temp.toString(), OpenPolicy.EXISTS).child().file("a.txt", OpenPolicy.CREATE);
        file.write("hello", StandardCharsets.UTF_8);

        // APPEND adds after the existing bytes; try-with-resources closes the stream before the
        // content is read back.
        try (OutputStream out = file.outputStream(StandardOpenOption.APPEND)) {
            out.write(" world".getBytes(StandardCharsets.UTF_8));
        }

        assertEquals("hello world", file.read(StandardCharsets.UTF_8));
    }
}
