package com.galdenix.bee.ui.myswing;

/** Stand-in of the host's totals of a sale header; only discount, tax code, freight and others are typed. */
public class JTotal extends Fields {
    public JTotal() {
        super(2, "Disk.", "Disk. Rp", "Pajak", "Pajak Rp", "Ongkir", "Lain2", "Subtotal", "Total");
        for (String f : new String[] {"Subtotal", "Disk. Rp", "Pajak Rp", "Total"}) {
            fields.get(f).setEditable(false);
        }
    }

    public void setColumnNameSubTotal(String c) { column("Subtotal", c); }
    public void setColumnNameDiscExp(String c) { column("Disk.", c); }
    public void setColumnNameDiscAmt(String c) { column("Disk. Rp", c); }
    public void setColumnNameTaxID(String c) { column("Pajak", c); }
    public void setColumnNameTaxAmt(String c) { column("Pajak Rp", c); }
    public void setColumnNameFreight(String c) { column("Ongkir", c); }
    public void setColumnNameOthers(String c) { column("Lain2", c); }
    public void setColumnNameTotal(String c) { column("Total", c); }

    public void setEnableDiscExp(boolean enable) {
        fields.get("Disk.").setEditable(enable);
    }
}
