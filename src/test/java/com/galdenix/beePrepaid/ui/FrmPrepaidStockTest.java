/*
 * Fills prepaidstock with four rows for one prepaid item and reads the form's query and customer
 * lookup by field name. It then checks refresh filtered by customer, the split per transaction,
 * the confirmation before a refresh without a filter, and the F5 key. Inactive row C is in no
 * expected result.
 */
package com.galdenix.beePrepaid.ui;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.beePrepaid.Ui;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class FrmPrepaidStockTest {
    @Test
    void refreshSumsPerCustomerSplitsPerTransactionAndLeavesVoidedOut() throws Exception {
        setUp();
        String sell = item(null, 0), pre = prepaidItem(sell, 1), cust = customer(), other = customer(), trx = id("T");
        String row = "insert into prepaidstock (prepaidtrxno, prepaiditemid, bpid, qty, priceunit, active) values (?, ?, ?, ?, 100, ?)";
        exec(row, trx + "A", pre, cust, 5, true);
        exec(row, trx + "B", pre, cust, 3, true);
        exec(row, trx + "C", pre, cust, 7, false);
        exec(row, trx + "D", pre, other, 4, true);
        FrmPrepaidStock f = Ui.get(FrmPrepaidStock::new);
        QueryDataSet qds = Ui.field(f, "qds");
        PikCust pikCust = Ui.field(f, "pikCust1");

        Ui.run(() -> pikCust.setKeyValue(cust));
        Ui.run(f::doRefresh);
        // With the customer filter, one row sums the active A and B, 5 + 3 = 8, leaving out C's 7
        // and the other customer's 4; the qty column is expected hidden.
        assertEquals(1, qds.rowCount());
        assertEquals("8", qds.getString("saldo"));
        assertEquals("Customer " + cust, qds.getString("bpname"));
        assertEquals("Item " + pre, qds.getString("itemdesc"));
        assertEquals("Item " + sell, qds.getString("itemselldesc"));
        assertEquals("paket", qds.getString("note"));
        assertEquals(0, qds.getColumn("qty").getVisible());

        Ui.run(() -> {
            try {
                Ui.<JCheckBox>field(f, "CBTrxNo").setSelected(true);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            f.doRefresh();
        });
        // With CBTrxNo ticked, the same customer gives one row per transaction: A with 5, then B
        // with 3.
        assertEquals(2, qds.rowCount());
        assertEquals(trx + "A 5", qds.getString("prepaidtrxno") + " " + qds.getString("saldo"));
        qds.goToRow(1);
        assertEquals(trx + "B 3", qds.getString("prepaidtrxno") + " " + qds.getString("saldo"));

        Ui.run(() -> pikCust.setKeyValue(null));
        // With no customer, refresh asks first; answering No leaves the two rows of the last
        // refresh.
        List<String> seen = Ui.run(f::doRefresh, "No");
        assertTrue(seen.get(0).contains("Yakin tampilkan data tanpa filter ?"), seen.get(0));
        assertEquals(2, qds.rowCount());
        // F5 shows no dialog at all, as the empty list of seen texts proves, and still loads every
        // customer.
        assertTrue(Ui.run(() -> f.getRootPane().getActionMap().get("F5").actionPerformed(null)).isEmpty());
        List<String> rows = new ArrayList<>();
        // The result without a filter can hold other items' rows, so only this item's rows are
        // collected: 5 and 3 for the customer, still split per transaction, and 4 for the other.
        for (int r = 0; qds.goToRow(r); r++) {
            if (pre.equals(qds.getString("prepaiditemid"))) {
                rows.add(qds.getString("bpname") + " " + qds.getString("saldo"));
            }
        }
        assertEquals(3, rows.size(), rows.toString());
        assertTrue(rows.containsAll(List.of("Customer " + cust + " 5", "Customer " + cust + " 3", "Customer " + other + " 4")), rows.toString());
    }
}
