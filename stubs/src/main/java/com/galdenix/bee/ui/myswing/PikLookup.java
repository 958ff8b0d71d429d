package com.galdenix.bee.ui.myswing;

import com.galdenix.bee.ui.DlgLookup;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBPicker;
import com.galdenix.lib.dx.BDM;

/** Stand-in helper of the host's pickers: the lookup of a table's ids and names, the name as description. */
class PikLookup extends JBPicker {
    private final String title, table, id, name;
    private JBDialog dialog;

    PikLookup(String title, String table, String id, String name) {
        this.title = title;
        this.table = table;
        this.id = id;
        this.name = name;
    }

    @Override
    protected String getDescription(String key) {
        try {
            Object v = BDM.getDefault().getValue("select " + name + " from " + table + " where " + id + " = ?", key);
            return v == null ? "" : v.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public JBDialog getDefaultDialog() {
        if (dialog == null) {
            dialog = new DlgLookup(title, "select " + id + ", " + name + " from " + table + " order by " + id);
        }
        return dialog;
    }
}
