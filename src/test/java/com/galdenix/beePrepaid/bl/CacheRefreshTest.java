/*
 * Tests of the caches behind ImportItemType, PrepaidList and PrepaidStockList. The first test
 * asserts that the values read at the last InstanceMgr.doUpdate hold until the next doUpdate. It
 * also asserts that an item inserted after the load is still typed and that a null id gives an
 * empty type. The second test asserts that a reload run right after a failed statement, inside a
 * manual transaction, returns the new price rather than the old one.
 */
package com.galdenix.beePrepaid.bl;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.bee.conf.InstanceMgr;
import com.galdenix.lib.dx.BDM;

import java.sql.Connection;

import org.junit.jupiter.api.Test;

class CacheRefreshTest {
    /**
     * Joins the three cached answers into one string: the type, the prepaid quantity and the unit
     * price, for example "PREP 10 1000".
     */
    private static String cached(String pre, String cust) {
        return ImportItemType.getInstance().getType(pre) + " " + PrepaidList.getInstance().getQty(pre).intValue()
                + " " + PrepaidStockList.getInstance().getPriceUnit(cust, pre).intValue();
    }

    @Test
    void answerForAnIdAddedAfterTheLoadAndFromAFreshLoadAfterDoUpdate() throws Exception {
        setUp();
        // The sold item gets a null type; only the prepaid item is of type PREP.
        String pre = prepaidItem(item(null, 0), 10), cust = customer();
        exec("insert into prepaidstock (prepaidtrxno, prepaiditemid, bpid, qty, priceunit) values (?, ?, ?, 5, 1000)", id("T"), pre, cust);
        InstanceMgr.getInstance().doUpdate();
        assertEquals("PREP 10 1000", cached(pre, cust));
        String added = item("PREP", 0);
        assertEquals("PREP", ImportItemType.getInstance().getType(added));
        assertEquals("", ImportItemType.getInstance().getType(null));

        exec("update item set itemtype = 'INV' where itemid = ?", pre);
        exec("update prepaid set qty = 4 where prepaiditemid = ?", pre);
        exec("update prepaidstock set priceunit = 2000 where prepaiditemid = ?", pre);
        // The answer is unchanged after the direct updates, because the caches do not see those
        // updates until doUpdate runs.
        assertEquals("PREP 10 1000", cached(pre, cust));
        InstanceMgr.getInstance().doUpdate();
        assertEquals("INV 4 2000", cached(pre, cust));
    }

    @Test
    void aRefusedReloadKeepsNoOldPrice() throws Exception {
        setUp();
        String pre = prepaidItem(item(null, 0), 10), cust = customer();
        exec("insert into prepaidstock (prepaidtrxno, prepaiditemid, bpid, qty, priceunit) values (?, ?, ?, 5, 1000)", id("T"), pre, cust);
        PrepaidStockList stock = new PrepaidStockList();
        stock.doLoadPrepaidStock();
        exec("update prepaidstock set priceunit = 2000 where prepaiditemid = ?", pre);
        Connection c = BDM.getDefault().getDatabase().getJdbcConnection();
        // The reload follows a failed select inside a manual transaction. rollback and
        // setAutoCommit(true) then return the connection to its normal state for the tests that
        // follow.
        c.setAutoCommit(false);
        assertThrows(Exception.class, () -> exec("select 1 / 0"));
        stock.doLoadPrepaidStock();
        c.rollback();
        c.setAutoCommit(true);
        assertEquals(2000, stock.getPriceUnit(cust, pre).intValue());
    }
}
