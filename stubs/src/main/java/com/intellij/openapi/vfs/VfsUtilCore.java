// Stand-in for the host IDE's virtual file system helpers.
package com.intellij.openapi.vfs;

public final class VfsUtilCore {

    private VfsUtilCore() {
    }

    /** Drops the protocol part of a URL such as file:///a/b, giving /a/b. */
    public static String urlToPath(String url) {
        int end = url.indexOf("://");
        return end < 0 ? url : url.substring(end + 3);
    }
}
