package io.gitee.minelx.filesystem.values;

import java.util.Objects;

/**
 * scheme://authority
 */
final public class SchemeAndAuthority {

    private final String scheme;
    private final String authority;

    private SchemeAndAuthority(String scheme, String authority) {
        this.scheme = scheme;
        this.authority = authority;
    }

    public String toText() {
        // A null authority renders like an empty one, so the separator is still written.
        if (authority() == null) {
            return scheme() + "://";
        } else {
            return scheme() + "://" + authority();
        }
    }

    public String scheme() {
        return scheme;
    }

    public String authority() {
        return authority;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (SchemeAndAuthority) obj;
        return Objects.equals(this.scheme, that.scheme) &&
                Objects.equals(this.authority, that.authority);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scheme, authority);
    }

    @Override
    public String toString() {
        return "SchemeAndAuthority{" +
                "scheme='" + scheme + '\'' +
                ", authority='" + authority + '\'' +
                '}';
    }

    public static SchemeAndAuthority of(String scheme, String authority) {
        return new SchemeAndAuthority(scheme, authority);
    }

    public static SchemeAndAuthority from(String pattern) {
        var segments = pattern.split("://");

        if (segments.length == 1) {
            // With no authority segment the whole text is the scheme, and the authority becomes
            // empty rather than null.
            return SchemeAndAuthority.of(segments[0], "");
        } else {
            // Any segments after a second "://" are ignored.
            return SchemeAndAuthority.of(segments[0], segments[1]);
        }
    }
}
