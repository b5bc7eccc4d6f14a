/*
 * Static helpers that read a whole input stream into a string in a given charset, and copy one
 * stream into another; the class is never instantiated.
 */
package io.gitee.minelx.commontools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class IOUtil {
    private IOUtil() {
    }

    public static String stringOf(InputStream in, Charset charset) throws IOException {
        return new String(in.readAllBytes(), charset);
    }

    public static void exchange(InputStream in, OutputStream out) throws IOException {
        in.transferTo(out);
    }
}
