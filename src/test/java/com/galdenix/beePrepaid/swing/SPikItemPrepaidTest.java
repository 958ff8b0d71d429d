/*
 * Drives the prepaid item lookup bound to a sale detail's itemid and checks what closing it does.
 * For a customer with no stock the choice is refused and no key is set. For a customer with 3 in
 * stock the confirmation ends with that balance; cancelling keeps the field empty, and confirming
 * sets both the key and the detail's itemid.
 */
package com.galdenix.beePrepaid.swing;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.beePrepaid.Ui;
import com.galdenix.beePrepaid.bl.SaleTransUsePrepaid;

import java.util.List;

import org.junit.jupiter.api.Test;

class SPikItemPrepaidTest {
    @Test
    void closingTheLookupRefusesNoBalanceKeepsTheFieldOnCancelAndTakesAnItemWithBalance() throws Exception {
        setUp();
        String pre = prepaidItem(item(null, 0), 1), rich = customer(), poor = customer();
        exec("insert into prepaidstock (prepaidtrxno, prepaiditemid, bpid, qty, priceunit, active) values (?, ?, ?, 3, 7000, true)",
                id("T"), pre, rich);
        SaleTransUsePrepaid t = Ui.get(SaleTransUsePrepaid::new);
        SPikItemPrepaid p = Ui.get(SPikItemPrepaid::new);
        Ui.run(() -> {
            t.New();
            p.setColumnName("itemid");
            p.setDataSet(t.getDataSetDetail());
            t.getDataSetMaster().setString("custid", poor);
            p.setBP(poor);
        });
        Runnable lookup = () -> Ui.button(p, "...").doClick();

        List<String> seen = Ui.run(lookup, Ui.choose(pre), "OK", "OK");
        // The refusal is the third text seen after the lookup opens and the item is chosen.
        assertEquals("Sisa Saldo item prepaid harus lebih dari 0", seen.get(2));
        assertNull(p.getKeyValue());

        Ui.run(() -> {
            // Each customer switch sets both the master custid and the lookup's setBP, as the
            // first block does.
            t.getDataSetMaster().setString("custid", rich);
            p.setBP(rich);
        });
        seen = Ui.run(lookup, Ui.choose(pre), "Batal");
        assertTrue(seen.get(1).endsWith("Sisa Saldo\n3"), seen.get(1));
        assertNull(p.getKeyValue());

        Ui.run(lookup, Ui.choose(pre), "OK");
        assertEquals(pre, p.getKeyValue());
        assertEquals(pre, t.getDataSetDetail().getString("itemid"));
    }
}
