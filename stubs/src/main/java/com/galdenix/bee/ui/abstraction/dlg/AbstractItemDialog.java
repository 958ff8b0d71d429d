package com.galdenix.bee.ui.abstraction.dlg;

import com.galdenix.bee.ui.DlgLookup;

/** Stand-in of the host's item lookup: the items, or those meeting an SQL condition when one is given. */
public abstract class AbstractItemDialog extends DlgLookup {
    protected AbstractItemDialog(String title, String condition) {
        super(title, "select itemid, itemdesc, itemtype, unit from item"
                + (condition == null ? "" : " where " + condition) + " order by itemid");
    }
}
