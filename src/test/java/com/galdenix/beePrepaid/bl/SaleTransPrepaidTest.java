package com.galdenix.beePrepaid.bl;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.dx.dataset.DataSet;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SaleTransPrepaidTest {
    @BeforeAll
    static void db() throws Exception {
        setUp();
    }

    @Test
    void saveLeavesStockOfLineQtyTimesPrepaidQtyAndVoidMakesItInactive() throws Exception {
        String sell = item(null, 5000), pre = prepaidItem(sell, 10), cust = customer(), no = id("PP");
        SaleTransPrepaid t = new SaleTransPrepaid();
        t.New();
        DataSet m = t.getDataSetMaster(), d = t.getDataSetDetail();
        m.setString("saleno", no);
        m.setString("custid", cust);
        d.setString("itemid", pre);
        d.setBigDecimal("qty", new BigDecimal(2));
        d.setBigDecimal("listprice", new BigDecimal(90000));
        assertEquals("Item " + sell, d.getString("sellitemid"));
        assertEquals(0, BigDecimal.TEN.compareTo(d.getBigDecimal("qtyPrepaid")));
        t.Save();

        String stock = "select %s from prepaidstock where prepaidtrxno = ? and bpid = ? and prepaiditemid = ?";
        assertEquals("20", number(String.format(stock, "qty"), no, cust, pre));
        assertEquals("9000", number(String.format(stock, "priceunit"), no, cust, pre));
        assertEquals("1", number(String.format(stock, "count(*)"), no, cust, pre));
        assertEquals("180000", number("select total from sale where saleno = ?", no));

        t.Void();
        assertEquals("0", number(String.format(stock, "count(*) filter (where active)"), no, cust, pre));
    }
}
