package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;

import java.math.BigDecimal;
import java.sql.Date;

/** Stand-in of the host's sale header: table sale. Subclasses add columns before the data set is made. */
public class Sale extends BTable {
    public Sale() {
        super(BDM.getDefault(), "sale", "saleno");
        String[] text = {"saleno", "custid", "srepid", "crcid", "branchid", "taxid", "note", "discexp", "saletype"};
        String[] amounts = {"excrate", "subtotal", "discamt", "taxamt", "freight", "others", "total"};
        Column[] cols = new Column[text.length + amounts.length + 5];
        int i = 0;
        for (String c : text) {
            cols[i++] = new Column(c, c, Variant.STRING);
        }
        for (String c : amounts) {
            cols[i++] = new Column(c, c, Variant.BIGDECIMAL);
        }
        cols[i++] = new Column("saledate", "saledate", Variant.DATE);
        cols[i++] = new Column("duedays", "duedays", Variant.SHORT);
        cols[i++] = new Column("taxinc", "taxinc", Variant.BOOLEAN);
        cols[i++] = new Column("istaxed", "istaxed", Variant.BOOLEAN);
        cols[i] = new Column("isvoid", "isvoid", Variant.BOOLEAN);
        createDataSet(addAdditionalColumn(cols));
        dataset.open();
    }

    protected Column[] addAdditionalColumn(Column[] cols) {
        return cols;
    }

    @Override
    public void New() {
        super.New();
        dataset.setDate("saledate", new Date(System.currentTimeMillis()));
        dataset.setString("crcid", "IDR");
        dataset.setBigDecimal("excrate", BigDecimal.ONE);
        dataset.setShort("duedays", Reg.getInstance().getValueShort("DUEDAYS"));
        for (String c : new String[] {"subtotal", "discamt", "taxamt", "freight", "others", "total"}) {
            dataset.setBigDecimal(c, BigDecimal.ZERO);
        }
        for (String c : new String[] {"taxinc", "istaxed", "isvoid"}) {
            dataset.setBoolean(c, false);
        }
    }
}
