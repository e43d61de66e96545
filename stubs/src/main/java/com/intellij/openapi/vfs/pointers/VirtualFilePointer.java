// Stand-in for the host IDE's pointer to a file given by its URL.
package com.intellij.openapi.vfs.pointers;

public interface VirtualFilePointer {

    String getUrl();
}
