// Stand-in for the host IDE's content entry of a module: a root folder given by its URL.
package com.intellij.openapi.roots;

public interface ContentEntry {

    String getUrl();
}
