/*
 * Checks that an FSRegistry holding only the local file system resolves file URIs to paths,
 * directories and files, and rejects any other scheme or authority.
 */
package io.gitee.minelx.filesystem.provider;

import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.values.SchemeAndAuthority;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.util.Map;
import java.util.NoSuchElementException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FSRegistryTest {
    @TempDir
    java.nio.file.Path temp;

    /**
     * The key is built from the local file system's own scheme-and-authority string, so file URIs
     * without a host find it.
     */
    private final FSRegistry registry = FSRegistry.create(
            Map.of(SchemeAndAuthority.from(FS.LOCAL_FS.schemaAndAuthority()), FS.LOCAL_FS));

    @Test
    void resolvesAFileUriOnTheLocalFileSystem() {
        String uri = "file://" + temp + "/dir";

        registry.dir(uri, OpenPolicy.CREATE).child().file("a.txt", OpenPolicy.CREATE);

        // Resolving the URI gives the same Path as opening its path part on the local FS directly.
        assertEquals(FS.local().path(temp + "/dir"), registry.path(uri));
        assertTrue(registry.file(uri + "/a.txt", OpenPolicy.EXISTS).empty());
    }

    @Test
    void refusesAnUnregisteredSchemeOrAuthority() {
        NoSuchElementException scheme = assertThrows(NoSuchElementException.class,
                () -> registry.path("hdfs://namenode:8020/a"));
        NoSuchElementException authority = assertThrows(NoSuchElementException.class,
                () -> registry.path("file://host/a"));

        // The message shows only the scheme and authority, not the path.
        assertEquals("no scheme&authority: hdfs://namenode:8020", scheme.getMessage());
        assertEquals("no scheme&authority: file://host", authority.getMessage());
    }
}
