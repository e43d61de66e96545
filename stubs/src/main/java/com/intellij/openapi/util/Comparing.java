// Stand-in for the host IDE's comparison helpers.
package com.intellij.openapi.util;

import java.util.Collection;
import java.util.HashSet;

public final class Comparing {

    private Comparing() {
    }

    /** True when both collections hold the same elements, in any order. */
    public static <T> boolean haveEqualElements(Collection<? extends T> first, Collection<? extends T> second) {
        return first.size() == second.size() && new HashSet<T>(first).equals(new HashSet<T>(second));
    }
}
