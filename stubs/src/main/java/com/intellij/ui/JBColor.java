// Stand-in for the host IDE's colour with a light and a dark theme value: the light one is used.
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {

    public JBColor(int regular, int dark) {
        super(regular);
    }
}
