package io.gitee.minelx.filesystem.provider;

import io.gitee.minelx.filesystem.values.PathDescription;

/**
 * Placeholder FS: every path gets the shared provider, whose operations all throw.
 */
class NotImplementedFS implements FS {

    @Override
    public PathMethodProvider provider(PathDescription description) {
        return NotImplementedPathMethodProvider.get();
    }

    @Override
    public String schemaAndAuthority() {
        return "notImplemented://";
    }
}
