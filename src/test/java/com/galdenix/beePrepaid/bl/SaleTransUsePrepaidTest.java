/*
 * Builds prepaid sales for one customer against three prepaidstock rows and checks how a line is
 * priced, how Save draws the rows down and Void puts the quantities back, and that a sale above
 * the active balance is refused. stock() makes a new customer and new rows before each test.
 */
package com.galdenix.beePrepaid.bl;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.dx.dataset.DataSet;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SaleTransUsePrepaidTest {
    private String cust, pre, trx;

    /** Each test its own customer and stock rows. */
    @BeforeEach
    void stock() throws Exception {
        setUp();
        cust = customer();
        pre = prepaidItem(item(null, 5000), 5);
        trx = id("T");
        String row = "insert into prepaidstock (prepaidtrxno, prepaiditemid, bpid, qty, priceunit, active) values (?, ?, ?, ?, ?, ?)";
        // B is inserted before A, yet the tests expect A's price and A's quantity to be used
        // first, so they rely on an order other than insertion; C is inactive and its 9 never
        // counts, leaving a balance of 3 + 4 = 7.
        exec(row, trx + "B", pre, cust, 4, 2000, true);
        exec(row, trx + "A", pre, cust, 3, 1000, true);
        exec(row, trx + "C", pre, cust, 9, 500, false);
    }

    private SaleTransUsePrepaid sale(String item, int qty) {
        SaleTransUsePrepaid t = new SaleTransUsePrepaid();
        t.New();
        t.getDataSetMaster().setString("custid", cust);
        t.getDataSetMaster().setString("saleno", id("U"));
        DataSet d = t.getDataSetDetail();
        d.setString("taxid", "PPN");
        d.setString("discexp", "10%");
        d.setString("itemid", item);
        d.setBigDecimal("qty", new BigDecimal(qty));
        return t;
    }

    private String left(String suffix) throws Exception {
        return number("select qty from prepaidstock where prepaidtrxno = ?", trx + suffix);
    }

    @Test
    void prepLineIsPricedFromStockButFreeAndOrdinaryLineIsPriced() throws Exception {
        DataSet d = sale(pre, 1).getDataSetDetail();
        // The list price 1000 comes from stock row A, not from the sell item's 5000.
        assertEquals(0, new BigDecimal(1000).compareTo(d.getBigDecimal("listprice")));
        for (String c : new String[] {"subtotal", "totaltaxamt", "taxamt", "totaldiscamt", "discamt"}) {
            assertEquals(0, d.getBigDecimal(c).signum(), c);
        }
        // For an ordinary item at 5000: 2 × 5000 = 10000, less the 10% discount is 9000, and the
        // expected tax of 900 is 10% of that.
        DataSet o = sale(item(null, 5000), 2).getDataSetDetail();
        assertEquals(0, new BigDecimal(9000).compareTo(o.getBigDecimal("subtotal")));
        assertEquals(0, new BigDecimal(900).compareTo(o.getBigDecimal("totaltaxamt")));
        // The new customer has no stock rows, so the prepaid line gets no list price.
        cust = customer();
        assertEquals(0, sale(pre, 1).getDataSetDetail().getBigDecimal("listprice").signum(), "no stock");
    }

    @Test
    void saveTakesEarliestStockFirstAndVoidGivesItBack() throws Exception {
        SaleTransUsePrepaid t = sale(pre, 5);
        t.Save();
        // Five units take all 3 of A and 2 of B, leaving 0 and 2; Void restores 3 and 4.
        assertEquals("0", left("A"));
        assertEquals("2", left("B"));
        t.Void();
        assertEquals("3", left("A"));
        assertEquals("4", left("B"));
    }

    @Test
    void refusesMoreThanTheBalance() throws Exception {
        // Eight is more than the active 7; A still holding 3 afterwards shows that nothing was
        // drawn before the refusal.
        Exception ex = assertThrows(Exception.class, () -> sale(pre, 8).Save());
        assertTrue(ex.getMessage().contains("tidak cukup"), ex.getMessage());
        assertEquals("3", left("A"));
    }
}
