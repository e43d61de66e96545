// Stand-in for the host IDE's type of objects whose lifetime the IDE manages.
package com.intellij.openapi;

public interface Disposable {
}
