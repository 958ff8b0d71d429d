/*
 * Test data helpers. setUp runs the two SQL scripts once per JVM, guarded by ready under the class
 * lock. id builds unique keys from the clock in base 36 plus a counter. exec runs a statement on
 * the JDBC connection of the default database, and number reads a single value through BDM. item,
 * customer and prepaidItem insert rows with fresh ids and return those ids.
 */
package com.galdenix.beePrepaid;

import com.galdenix.lib.dx.BDM;

import java.math.BigDecimal;
import java.sql.PreparedStatement;

/** Test data: the scripts applied once, and rows with ids of their own. */
public final class Fixture {
    private static boolean ready;
    private static int counter;

    public static synchronized void setUp() throws Exception {
        if (!ready) {
            BDM.getDefault().runScript("/host.sql");
            BDM.getDefault().runScript("/com/galdenix/beePrepaid/prepaid.sql");
            ready = true;
        }
    }

    /**
     * For example, prefix "IT" at 1000000 ms gives "LFLS" in upper-case base 36, so with counter 1
     * the id is "ITLFLS1". The counter keeps ids distinct when two are made within the same
     * millisecond.
     */
    public static synchronized String id(String prefix) {
        return prefix + Long.toString(System.currentTimeMillis(), 36).toUpperCase() + (++counter);
    }

    public static void exec(String sql, Object... params) throws Exception {
        try (PreparedStatement ps = BDM.getDefault().getDatabase().getJdbcConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC parameters are numbered from 1, so the array index is shifted by one.
                ps.setObject(i + 1, params[i]);
            }
            ps.execute();
        }
    }

    /** The query's number as plain text without trailing zeros, e.g. "20". */
    public static String number(String sql, Object... params) throws Exception {
        Object v = BDM.getDefault().getValue(sql, params);
        // A null value returns null rather than text. Any other value is parsed from its string
        // form, so 20.00 becomes 20.
        return v == null ? null : new BigDecimal(v.toString()).stripTrailingZeros().toPlainString();
    }

    public static String item(String type, int price) throws Exception {
        String id = id("IT");
        exec("insert into item (itemid, itemdesc, itemtype, unit, price) values (?, ?, ?, 'PCS', ?)",
                id, "Item " + id, type, price);
        return id;
    }

    public static String customer() throws Exception {
        String id = id("C");
        exec("insert into bp (bpid, bpname) values (?, ?)", id, "Customer " + id);
        return id;
    }

    /** A PREP item that delivers qty units of the item sold. */
    public static String prepaidItem(String sellItem, int qty) throws Exception {
        // The item row is inserted before the prepaid row that refers to it by prepaiditemid.
        String id = item("PREP", 0);
        exec("insert into prepaid (prepaiditemid, sellitemid, qty, note) values (?, ?, ?, 'paket')", id, sellItem, qty);
        return id;
    }
}
