package com.jetbrains.python.resourceRoots;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ui.configuration.actions.ContentEntryEditingAction;
import com.jetbrains.python.module.PyContentEntriesEditor;

import javax.swing.JTree;

/**
 * Edits the resource roots of the content entry selected in the tree of a module's settings.
 */
public class RootEntryEditingAction extends ContentEntryEditingAction {
  public RootEntryEditingAction(ResourceRootProvider provider, JTree tree, Disposable disposable,
                                PyContentEntriesEditor editor, ModifiableRootModel model) {
    super(tree);
  }
}
