// Stand-in for the host IDE's base of the root types shown in a module's settings.
package com.jetbrains.python.module;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.vfs.pointers.VirtualFilePointerListener;

public abstract class PyRootTypeProvider {

    public static final ExtensionPointName<PyRootTypeProvider> EP_NAME = new ExtensionPointName<>();

    protected static final VirtualFilePointerListener DUMMY_LISTENER = new VirtualFilePointerListener() {
    };
}
