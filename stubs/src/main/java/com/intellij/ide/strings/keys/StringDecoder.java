// Stand-in for the string obfuscator's key runtime, which is not available here. It derives no key:
// advance hands back the value it is given.
package com.intellij.ide.strings.keys;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static StringDecoder intern(long first, long second, Object context) {
        return new StringDecoder();
    }

    public long advance(long value) {
        return value;
    }
}
