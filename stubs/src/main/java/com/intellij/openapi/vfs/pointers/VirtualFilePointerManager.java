// Stand-in for the host IDE's service that creates file pointers: a pointer keeps its URL.
package com.intellij.openapi.vfs.pointers;

import com.intellij.openapi.Disposable;

public class VirtualFilePointerManager {

    private static final VirtualFilePointerManager INSTANCE = new VirtualFilePointerManager();

    public static VirtualFilePointerManager getInstance() {
        return INSTANCE;
    }

    public VirtualFilePointer create(String url, Disposable parent, VirtualFilePointerListener listener) {
        return () -> url;
    }
}
