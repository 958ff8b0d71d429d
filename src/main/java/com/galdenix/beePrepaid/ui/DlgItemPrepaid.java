/*
 * An item lookup limited to the condition itemtype = 'PREP', titled from the bundle; getInstance
 * builds one dialog on its first call and returns that same dialog on every later call.
 */
package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.ui.abstraction.dlg.AbstractItemDialog;

import org.openide.util.NbBundle;

/**
 * Lookup of the prepaid items: the items of type PREP.
 */
public class DlgItemPrepaid extends AbstractItemDialog {

    private static DlgItemPrepaid singleton = null;

    public DlgItemPrepaid() {
        super(NbBundle.getMessage(DlgItemPrepaid.class, "DlgItemPrepaid.title"), "itemtype = 'PREP'");
    }

    public static synchronized DlgItemPrepaid getInstance() {
        if (singleton == null) {
            singleton = new DlgItemPrepaid();
        }
        return singleton;
    }
}
