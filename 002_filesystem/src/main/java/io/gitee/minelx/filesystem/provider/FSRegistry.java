package io.gitee.minelx.filesystem.provider;

import io.gitee.minelx.filesystem.Directory;
import io.gitee.minelx.filesystem.File;
import io.gitee.minelx.filesystem.Locator;
import io.gitee.minelx.filesystem.Path;
import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.values.SchemeAndAuthority;
import io.gitee.minelx.filesystem.values.URI;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Routes URI text to the FS registered under its scheme and authority.
 */
public class FSRegistry {

    private final Map<SchemeAndAuthority, FS> registry;

    /**
     * The map is stored as passed, not copied, so later changes to the caller's map show up here.
     */
    private FSRegistry(Map<SchemeAndAuthority, FS> registry) {
        this.registry = registry;
    }

    /**
     * create path from given uri string.
     *
     * @param uriAsText uri text
     * @return path
     */
    public Path path(String uriAsText) {
        // Each call parses the text again and looks up the FS before resolving the path.
        URI uri = URI.from(uriAsText);
        return determine(uri.schemeAndAuthority()).path(uri.path());
    }

    /**
     * create file from given uri string.
     *
     * @param uriAsText  uri text
     * @param openPolicy open policy
     * @return file
     */
    public File file(String uriAsText, OpenPolicy openPolicy) {
        URI uri = URI.from(uriAsText);
        return determine(uri.schemeAndAuthority()).file(uri.path(), openPolicy);
    }

    /**
     * create dir from given uri string.
     *
     * @param uriAsText  uri text
     * @param openPolicy open policy
     * @return dir.
     */
    public Directory dir(String uriAsText, OpenPolicy openPolicy) {
        URI uri = URI.from(uriAsText);
        return determine(uri.schemeAndAuthority()).dir(uri.path(), openPolicy);
    }

    /**
     * determine locator from given scheme and authority.
     *
     * @param schemeAndAuthority scheme and authority
     * @return locator
     */
    public Locator determine(SchemeAndAuthority schemeAndAuthority) {
        // A linear scan with equals, not Map.get, so lookup never uses the key's hashCode. If
        // several keys are equal, the first one the map iterates wins. An unregistered key raises
        // NoSuchElementException naming its text.
        FS fs = registry.entrySet().stream()
                .filter(entry -> entry.getKey().equals(schemeAndAuthority))
                .map(Map.Entry::getValue)
                .findFirst()
                .orElseThrow(() -> new NoSuchElementException("no scheme&authority: " + schemeAndAuthority.toText()));
        return fs.locate();
    }

    /**
     * create an fs registry
     */
    public static FSRegistry create(Map<SchemeAndAuthority, FS> registry) {
        return new FSRegistry(registry);
    }

}
