package com.galdenix.bee.bl;

import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;

/** Stand-in of the host's item master: table item, listening to changes of its own columns. */
public class Item extends BTable implements ColumnChangeListener {
    public Item() {
        super(BDM.getDefault(), "item", "itemid");
        createDataSet(new Column[] {
            new Column("itemid", "itemid", Variant.STRING),
            new Column("itemdesc", "itemdesc", Variant.STRING),
            new Column("itemtype", "itemtype", Variant.STRING),
            new Column("unit", "unit", Variant.STRING),
            new Column("price", "price", Variant.BIGDECIMAL),
            new Column("ispurc", "ispurc", Variant.BOOLEAN),
            new Column("issale", "issale", Variant.BOOLEAN),
            new Column("isstock", "isstock", Variant.BOOLEAN),
            new Column("ismfg", "ismfg", Variant.BOOLEAN),
            new Column("isasm", "isasm", Variant.BOOLEAN),
            new Column("accinv", "accinv", Variant.STRING)});
        dataset.addColumnChangeListener(this);
        dataset.open();
    }

    /** The host reacts to no column itself; subclasses add their rules. */
    @Override
    public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant value) {
    }
}
