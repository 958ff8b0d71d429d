package com.galdenix.bee.ui.myswing;

/** Stand-in of the host's Item picker (table item). */
public class PikItem extends PikLookup {
    public PikItem() {
        super("Item", "item", "itemid", "itemdesc");
    }
}
