// Stand-in for the host IDE's extension point: the list of the plug-in classes the host registered on it.
package com.intellij.openapi.extensions;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionPointName<T> {

    private final List<T> extensions = new ArrayList<>();

    public List<T> getExtensionList() {
        return extensions;
    }
}
