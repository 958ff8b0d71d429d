package com.galdenix.bee.ui;

import com.borland.dbswing.JdbCheckBox;
import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.bl.Item;
import com.galdenix.bee.ui.myswing.PikAcc;

/** Stand-in of the host's item screen, plain: a new item's fields, and New and Save. */
public class FrmItem extends Form {
    public FrmItem(Item item) {
        super("Item");
        DataSet ds = item.getDataSet();
        for (String c : new String[] {"itemid", "itemdesc", "itemtype", "unit", "price"}) {
            field(c, FrmSale.bound(ds, c, true));
        }
        for (String c : new String[] {"ispurc", "issale", "isstock", "ismfg", "isasm"}) {
            JdbCheckBox box = new JdbCheckBox();
            box.setColumnName(c);
            box.setDataSet(ds);
            field(c, box);
        }
        PikAcc acc = new PikAcc();
        acc.setColumnName("accinv");
        acc.setDataSet(ds);
        field("accinv", acc);
        button("Baru", item::New);
        button("Simpan", () -> {
            item.saveChanges();
            UIMgr.showMessageDialog("Save OK !");
        });
        item.New();
        pack();
    }
}
