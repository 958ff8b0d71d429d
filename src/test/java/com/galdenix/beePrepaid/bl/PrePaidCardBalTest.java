/*
 * Saves a prepaid card and a balance row for one prepaid item and customer, reads the card back
 * through a fresh PrePaidCard and the balance through SQL, then runs spPrepaid_Remove on the item
 * and expects no prepaid row left for it.
 */
package com.galdenix.beePrepaid.bl;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.dx.dataset.DataSet;
import com.galdenix.beePrepaid.bl.procedure.spPrepaid_Remove;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class PrePaidCardBalTest {
    @Test
    void cardsAndBalancesSaveAndLoadAndRemoveDeletesTheSetup() throws Exception {
        setUp();
        String pre = prepaidItem(item(null, 0), 1), cust = customer(), card = id("K");
        PrePaidCard cards = PrePaidCard.getInstance();
        cards.New();
        DataSet c = cards.getDataSet();
        c.setString("cardno", card);
        c.setString("prepaiditemid", pre);
        c.setString("bpid", cust);
        c.setBigDecimal("cardqty", BigDecimal.TEN);
        cards.saveChanges();
        PrePaidBal bals = PrePaidBal.getInstance();
        bals.New();
        DataSet b = bals.getDataSet();
        b.setString("prepaiditemid", pre);
        b.setString("bpid", cust);
        b.setBigDecimal("qtybal", BigDecimal.TEN);
        bals.saveChanges();
        // The second saveChanges on the same current row has to store qtyused on the existing row;
        // the SQL check below expects qtybal 10 and qtyused 1 for this customer.
        b.setBigDecimal("qtyused", BigDecimal.ONE);
        bals.saveChanges();

        PrePaidCard loaded = new PrePaidCard();
        // A fresh instance is loaded so the values come from the database, not from the dataset
        // just edited; locate then moves to the row whose cardno equals the key row built inline.
        loaded.Load();
        c = loaded.getDataSet();
        assertTrue(c.locate(new com.borland.dx.dataset.DataRow(c, "cardno") {{ setString("cardno", card); }}, 32));
        assertEquals(pre + " 10", c.getString("prepaiditemid") + " " + c.getString("cardqty"));
        assertEquals("10 1", number("select qtybal from prepaidbal where bpid = ?", cust) + " "
                + number("select qtyused from prepaidbal where bpid = ?", cust));

        new spPrepaid_Remove().execute(pre);
        assertEquals("0", number("select count(*) from prepaid where prepaiditemid = ?", pre));
    }
}
