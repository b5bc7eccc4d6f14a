/*
 * Builds a URI value from text by handing the parsing to java.net.URI and splitting the result
 * into a SchemeAndAuthority plus a plain path string.
 */
package io.gitee.minelx.filesystem.values;

/**
 * URI made of scheme, authority and path.
 */
public final class URI {

    private final SchemeAndAuthority schemeAndAuthority;
    private final String path;

    private URI(SchemeAndAuthority schemeAndAuthority, String path) {
        this.schemeAndAuthority = schemeAndAuthority;
        this.path = path;
    }

    public SchemeAndAuthority schemeAndAuthority() {
        return schemeAndAuthority;
    }

    public String scheme() {
        return schemeAndAuthority.scheme();
    }

    public String authority() {
        return schemeAndAuthority.authority();
    }

    public String path() {
        return path;
    }

    public static URI of(String scheme, String authority, String path) {
        return new URI(SchemeAndAuthority.of(scheme, authority), path);
    }

    public static URI from(String uriAsText) {
        // Throws IllegalArgumentException when the text violates URI syntax; the scheme comes back
        // null for relative references.
        java.net.URI javaURI = java.net.URI.create(uriAsText);
        // getPath returns the decoded path, which is null for opaque URIs such as "mailto:x".
        return URI.of(
                javaURI.getScheme(),
                authorityOfJavaURI(javaURI),
                javaURI.getPath());
    }

    private static String authorityOfJavaURI(java.net.URI javaURI) {
        // A missing authority becomes an empty string, the same value SchemeAndAuthority.from
        // gives text without "://".
        if (javaURI.getAuthority() == null) {
            return "";
        }

        return javaURI.getAuthority();
    }
}
