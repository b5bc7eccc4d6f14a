package io.gitee.minelx.filesystem;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.provider.FS;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FileTest {
    @TempDir
    java.nio.file.Path temp;

    @Test
    void readGivesWhatWasWrittenLast() throws IOException {
        File file = FS.local().dir(temp.toString(), OpenPolicy.EXISTS).child().file("a.txt", OpenPolicy.CREATE);
        assertTrue(file.empty());

        file.write("hello world", StandardCharsets.UTF_8);
        file.write(new ByteArrayInputStream("bye".getBytes(StandardCharsets.UTF_8)));

        assertEquals("bye", file.read(StandardCharsets.UTF_8));
        assertFalse(file.empty());
        assertTrue(file.isExtensionOf("txt"));
        assertFalse(file.isExtensionOf("xt"));
    }
}
