// Stand-in for the host IDE's icon set: the resources root icon is a blank 16x16 icon.
package com.intellij.icons;

import java.awt.image.BufferedImage;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {

    public static final class Modules {
        public static final Icon ResourcesRoot = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
