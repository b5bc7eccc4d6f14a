/*
 * Wraps a Path that has been opened as a file, and reads and writes it as whole byte streams taken
 * from the path's provider. write(String, Charset) encodes the text into a byte array and passes
 * it to write(InputStream), which copies it into an output stream opened with CREATE. read and
 * empty both open a fresh input stream and close it when done.
 */
package io.gitee.minelx.filesystem;

import io.gitee.minelx.commontools.IOUtil;
import io.gitee.minelx.filesystem.init.OpenPolicy;
import io.gitee.minelx.filesystem.init.PathType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.StandardOpenOption;

public class File {
    private final Path path;

    private File(Path path) {
        this.path = path;
    }

    public Path path() {
        return path;
    }

    public String read(Charset charset) throws IOException {
        try (InputStream in = inputStream()) {
            return IOUtil.stringOf(in, charset);
        }
    }

    public boolean empty() {
        // Reading a single byte is enough to tell whether the file is empty: -1 means no content.
        // An IOException is rethrown as the unchecked FileAccessingException.
        try (InputStream in = inputStream()) {
            return (in.read() == -1);
        } catch (IOException e) {
            throw new FileAccessingException("can't read bytes from file.", e);
        }

    }

    public void write(InputStream in) throws IOException {
        // The output stream is flushed and closed here, but the caller still owns `in` and must
        // close it.
        OutputStream out = outputStream(StandardOpenOption.CREATE);
        IOUtil.exchange(in, out);
        out.flush();
        out.close();
    }

    public void write(String content, Charset charset) throws IOException {
        write(new ByteArrayInputStream(content.getBytes(charset)));
    }

    public InputStream inputStream() {
        return this.path
                .getPathMethodProvider()
                .openInputStream();
    }

    public OutputStream outputStream(StandardOpenOption openOption) {
        return this.path
                .getPathMethodProvider()
                .openOutputStream(openOption);
    }

    public boolean isExtensionOf(String extension) {
        // For example, the name "notes.txt" matches "txt", but a file named just "txt" does not,
        // because a dot is required before the extension.
        return this.path.name().endsWith("." + extension);
    }

    public static File create(Path path, OpenPolicy openPolicy) {
        // The policy runs before construction, so a failed existence or type check means no File
        // is returned.
        openPolicy.open(path, PathType.FILE);
        return new File(path);
    }
}
