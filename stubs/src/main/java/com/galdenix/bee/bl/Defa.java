package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;

/** Stand-in of the host's default accounts: table defa, one value per defaid. */
public class Defa extends BTable {
    private static Defa singleton;

    public Defa() {
        super(BDM.getDefault(), "defa", "defaid");
        createDataSet(new Column[] {
            new Column("defaid", "defaid", Variant.STRING),
            new Column("defaval", "defaval", Variant.STRING)});
        dataset.open();
    }

    public static synchronized Defa getInstance() {
        if (singleton == null) {
            singleton = new Defa();
        }
        return singleton;
    }

    /** The stored value, read at each call, or null. */
    public String getValue(String defaid) {
        try {
            Object v = BDM.getDefault().getValue("select defaval from defa where defaid = ?", defaid);
            return v == null ? null : v.toString();
        } catch (Exception ex) {
            return null;
        }
    }
}
