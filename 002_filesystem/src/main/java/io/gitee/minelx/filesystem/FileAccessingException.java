package io.gitee.minelx.filesystem;

/**
 * the exceptions indicates that read/write action is failed.
 */
public class FileAccessingException extends RuntimeException {

    public FileAccessingException(String message) {
        super(message);
    }

    /**
     * Keeps the original exception as the cause where IOException cannot be declared, as in
     * File.empty.
     */
    public FileAccessingException(String message, Exception inner) {
        super(message, inner);
    }
}
