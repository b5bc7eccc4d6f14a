/*
 * Runs TutorialMainTest.main and expects the result to depend on whether /home/es is a directory
 * on this machine: the run completes when it is, and otherwise fails with the missing-path message
 * for that directory.
 */
package io.gitee.minelx.filesystem;

import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TutorialMainTestTest {
    @Test
    void opensHomeEsOnlyWhenItExists() {
        if (Files.isDirectory(Paths.get("/home/es"))) {
            assertDoesNotThrow(() -> TutorialMainTest.main(new String[0]));
            return;
        }
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> TutorialMainTest.main(new String[0]));
        assertEquals("unable to open directory at: '/home/es' cause it's not existed.", e.getMessage());
    }
}
