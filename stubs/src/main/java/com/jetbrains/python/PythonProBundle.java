// Stand-in for the host IDE's message bundle. Its messages are not here, so a key stands for its message.
package com.jetbrains.python;

public final class PythonProBundle {

    private PythonProBundle() {
    }

    public static String message(String key) {
        return key;
    }
}
