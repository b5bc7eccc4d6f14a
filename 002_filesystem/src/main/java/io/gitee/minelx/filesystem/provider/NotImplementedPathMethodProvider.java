/*
 * A placeholder PathMethodProvider in which every operation, including the queries exists, isFile,
 * isDirectory and uri, throws UnsupportedOperationException naming the method. It has no fields,
 * so one shared instance, reached through get, serves every path; NotImplementedFS hands it out
 * regardless of the description.
 */
package io.gitee.minelx.filesystem.provider;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.StandardOpenOption;

class NotImplementedPathMethodProvider implements PathMethodProvider {

    /**
     * Created eagerly when the class loads; with no state to differ, one instance can be shared by
     * all callers.
     */
    private static final NotImplementedPathMethodProvider INSTANCE = new NotImplementedPathMethodProvider();

    /**
     * Private so that get is the only way to obtain an instance.
     */
    private NotImplementedPathMethodProvider() {
    }

    @Override
    public OutputStream openOutputStream(StandardOpenOption openOption) {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.openOutputStream is not implemented for now.");
    }

    @Override
    public InputStream openInputStream() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.openInputStream is not implemented for now.");
    }

    @Override
    public void createFile() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.createFile is not implemented for now.");
    }

    @Override
    public void deleteFile() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.deleteFile is not implemented for now.");
    }

    @Override
    public void createDirectory() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.createDirectory is not implemented for now.");
    }

    /**
     * Even this query throws rather than returning false, so callers can't treat an unsupported
     * path as merely missing.
     */
    @Override
    public boolean exists() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.exists is not implemented for now.");
    }

    @Override
    public void deleteDirectory() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.deleteDirectory is not implemented for now.");
    }

    @Override
    public boolean isFile() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.isFile is not implemented for now.");
    }

    @Override
    public boolean isDirectory() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.isDirectory is not implemented for now.");
    }

    @Override
    public String[] listDir() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.listDir is not implemented for now.");
    }

    @Override
    public void rename(String name) {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.rename is not implemented for now.");
    }

    /**
     * uri throws as well, so this provider cannot describe its own location.
     */
    @Override
    public String uri() {
        throw new UnsupportedOperationException("NotImplementedPathMethodProvider.uri is not implemented for now.");
    }

    /**
     * Returns the same instance on every call.
     */
    static NotImplementedPathMethodProvider get() {
        return INSTANCE;
    }
}
