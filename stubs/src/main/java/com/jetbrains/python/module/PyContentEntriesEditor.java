// Stand-in for the host IDE's editor of a module's content entries: it lists the entries the host put in it.
package com.jetbrains.python.module;

import com.intellij.openapi.roots.ContentEntry;
import java.util.ArrayList;
import java.util.List;

public class PyContentEntriesEditor {

    private final List<ContentEntry> contentEntries = new ArrayList<>();

    public List<ContentEntry> getContentEntries() {
        return contentEntries;
    }
}
