// Stand-in for the host IDE's editable model of a module's roots.
package com.intellij.openapi.roots;

public interface ModifiableRootModel {
}
