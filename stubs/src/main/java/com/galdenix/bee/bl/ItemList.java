package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

/** Stand-in of the host's item list: item descriptions, read at each call. */
public class ItemList {
    private static final ItemList singleton = new ItemList();

    public static ItemList getInstance() {
        return singleton;
    }

    /** The description of the item, or "" for none. */
    public String getItemDesc(String itemid) {
        try {
            Object v = BDM.getDefault().getValue("select itemdesc from item where itemid = ?", itemid);
            return v == null ? "" : v.toString();
        } catch (Exception ex) {
            return "";
        }
    }
}
