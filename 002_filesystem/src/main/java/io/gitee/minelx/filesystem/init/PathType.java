/*
 * Maps each kind of path to the provider calls that create it, delete it, and test whether an
 * existing path is of that kind. OpenPolicy uses create, isMatch and friendlyName when opening
 * paths, and Path.delete calls delete after deciding the type.
 */
package io.gitee.minelx.filesystem.init;

import io.gitee.minelx.filesystem.Path;

public enum PathType {

    FILE {
        @Override
        public void delete(Path path) {
            path.getPathMethodProvider().deleteFile();
        }

        @Override
        public void create(Path path) {
            path.getPathMethodProvider().createFile();
        }

        @Override
        public boolean isMatch(Path path) {
            // A check for a file only; a path that is a directory fails this and makes opening it
            // as FILE throw.
            return path.getPathMethodProvider().isFile();
        }

        @Override
        public String friendlyName() {
            // This text is inserted into OpenPolicy's error messages, for example "'/x' is not a
            // file".
            return "file";
        }
    },
    DIR {
        @Override
        public void delete(Path path) {
            path.getPathMethodProvider().deleteDirectory();
        }

        @Override
        public void create(Path path) {
            path.getPathMethodProvider().createDirectory();
        }
        @Override
        public boolean isMatch(Path path) {
            // A check for a directory only; a regular file fails this and makes opening it as DIR
            // throw.
            return path.getPathMethodProvider().isDirectory();
        }

        @Override
        public String friendlyName() {
            return "directory";
        }
    };

    public abstract void delete(Path path);

    public abstract void create(Path path);

    public abstract boolean isMatch(Path path);

    public abstract String friendlyName();


}
