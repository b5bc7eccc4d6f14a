package io.gitee.minelx.filesystem.init;

import io.gitee.minelx.filesystem.Path;

/**
 * Applied before a File or Directory is constructed; decides whether to check, create or skip.
 */
public enum OpenPolicy {
    /**
     * path must be exist, otherwise an {@link java.lang.IllegalArgumentException} will be thrown.
     */
    EXISTS {
        @Override
        public void open(Path path, PathType pathType) {
            // Existence is checked first, so a missing path reports "not existed" and not a type
            // mismatch.
            throwIfNotExists(path, pathType);
            throwIfTypeMismatch(path, pathType);
        }
    },
    /**
     * path is always created, no matter it exists or not.
     */
    CREATE {
        @Override
        public void open(Path path, PathType pathType) {
            // Creates without any check; what happens on an existing path is up to the provider.
            doCreate(path, pathType);
        }
    },
    /**
     * path will be created at specified pathType if it isn't exists, otherwise its type is checked.
     */
    CREATE_IF_NOT_EXISTED {
        @Override
        public void open(Path path, PathType pathType) {
            // An existing path of the wrong type throws and is never replaced.
            if (path.exists()) {
                throwIfTypeMismatch(path, pathType);
                return;
            }

            doCreate(path, pathType);
        }
    },

    /**
     * do nothing.
     */
    __ {
        // Skips every check, so a missing or wrong-typed path shows up only on the first read or
        // write.
        @Override
        public void open(Path path, PathType pathType) {
            // do nothing.
        }
    };

    public abstract void open(Path path, PathType pathType);

    private static void doCreate(Path path, PathType pathType) {
        pathType.create(path);
    }

    private static void throwIfTypeMismatch(Path path, PathType pathType) {
        if (!pathType.isMatch(path)) {
            throw new IllegalArgumentException(String.format("'%s' is not a %s", path.absolutePath(), pathType.friendlyName()));
        }
    }

    private static void throwIfNotExists(Path path, PathType pathType) {
        if (!path.exists()) {
            throw new IllegalArgumentException("unable to open " + pathType.friendlyName() + " at: '" + path.absolutePath() + "' cause it's not existed.");
        }
    }
}
