/*
 * Checks that setting an ItemPrepaid's type to PREP turns on purchase and sale, turns off stock
 * and manufacturing and sets the inventory account from the PREPAID default, while type INV keeps
 * the flags set by hand. The PREP row is then saved and read back through SQL.
 */
package com.galdenix.beePrepaid.bl;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.bl.Defa;

import org.junit.jupiter.api.Test;

class ItemPrepaidTest {
    /**
     * Packs the flags ispurc, issale, isstock, ismfg and isasm as 0/1 digits in that order, then a
     * space and accinv, so one string comparison checks all six columns; purchase and sale only
     * gives "11000 " followed by the account.
     */
    private static String flags(DataSet ds) {
        StringBuilder sb = new StringBuilder();
        for (String c : new String[] {"ispurc", "issale", "isstock", "ismfg", "isasm"}) {
            sb.append(ds.getBoolean(c) ? 1 : 0);
        }
        return sb + " " + ds.getString("accinv");
    }

    @Test
    void typePrepSetsTheFlagsAndPrepaidAccountOtherTypesLeaveThem() throws Exception {
        setUp();
        ItemPrepaid item = new ItemPrepaid();
        item.New();
        DataSet ds = item.getDataSet();
        ds.setBoolean("isstock", true);
        ds.setBoolean("ismfg", true);
        ds.setString("itemtype", "INV");
        assertEquals("00110 ", flags(ds));

        ds.setString("itemtype", "PREP");
        assertEquals("11000 " + Defa.getInstance().getValue("PREPAID"), flags(ds));
        String id = id("IT");
        ds.setString("itemid", id);
        item.saveChanges();
        assertEquals("1", number("select count(*) from item where itemid = ? and itemtype = 'PREP' and ispurc and not isstock", id));
    }
}
