// Stand-in for the host IDE's project module.
package com.intellij.openapi.module;

public interface Module {
}
