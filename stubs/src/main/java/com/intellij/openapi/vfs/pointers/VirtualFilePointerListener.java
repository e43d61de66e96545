// Stand-in for the host IDE's listener to changes of the files that pointers point to.
package com.intellij.openapi.vfs.pointers;

public interface VirtualFilePointerListener {
}
