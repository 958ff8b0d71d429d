package com.galdenix.bee.ui.factory;

import com.galdenix.bee.ui.abstraction.dlg.AbstractItemDialog;
import com.galdenix.lib.dbswing.JBDialog;

/** Stand-in of the host's dialog factories: the item factory gives a plain lookup over all items. */
public abstract class AbstractDialogFactoryMgr {
    public static AbstractDialogFactoryMgr getFactory(DialogFactoryType type) {
        return new AbstractDialogFactoryMgr() {
            @Override
            public JBDialog getDialog(Class<?> caller) {
                return new AbstractItemDialog("Item", null) { };
            }
        };
    }

    public abstract JBDialog getDialog(Class<?> caller);
}
