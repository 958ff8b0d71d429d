package com.galdenix.bee.ui;

import com.borland.dbswing.JdbTextField;
import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.lib.dbswing.JBSPicker;

/** Stand-in of the host's sale screen, plain: a header, one line, and New, Save and Void. */
public class FrmSale extends Form {
    public FrmSale(SaleTrans trans, JBSPicker itemPicker) {
        super("Penjualan");
        DataSet m = trans.getDataSetMaster(), d = trans.getDataSetDetail();
        PikCust cust = new PikCust();
        cust.setColumnName("custid");
        cust.setDataSet(m);
        itemPicker.setColumnName("itemid");
        itemPicker.setDataSet(d);
        field("No. Faktur", bound(m, "saleno", true));
        field("Customer", cust);
        field("Item", itemPicker);
        field("Qty", bound(d, "qty", true));
        field("Harga", bound(d, "listprice", true));
        field("Diskon", bound(d, "discexp", true));
        field("Pajak", bound(d, "taxid", true));
        field("Subtotal", bound(d, "subtotal", false));
        field("Total", bound(m, "total", false));
        button("Baru", () -> {
            trans.emptyAllRows();
            trans.New();
        });
        button("Simpan", () -> {
            trans.validate_Sale();
            trans.Save();
            UIMgr.showMessageDialog("Save OK !");
        });
        button("Void", () -> {
            trans.Void();
            UIMgr.showMessageDialog("Void OK !");
        });
        trans.New();
        pack();
    }

    static JdbTextField bound(DataSet ds, String column, boolean editable) {
        JdbTextField f = new JdbTextField();
        f.setColumnName(column);
        f.setDataSet(ds);
        f.setEditable(editable);
        return f;
    }
}
