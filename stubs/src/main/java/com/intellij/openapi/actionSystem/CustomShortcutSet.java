// Stand-in for the host IDE's keyboard shortcut set: it keeps the key strokes it is given.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;

public class CustomShortcutSet {

    private final KeyStroke[] keyStrokes;

    public CustomShortcutSet(KeyStroke... keyStrokes) {
        this.keyStrokes = keyStrokes;
    }
}
