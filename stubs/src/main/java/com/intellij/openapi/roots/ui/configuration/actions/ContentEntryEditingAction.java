// Stand-in for the host IDE's action that edits the content entry selected in a tree.
package com.intellij.openapi.roots.ui.configuration.actions;

import javax.swing.JTree;

public class ContentEntryEditingAction {

    protected final JTree myTree;

    public ContentEntryEditingAction(JTree tree) {
        myTree = tree;
    }
}
