/*
 * Drives FrmSalePrepaid through Ui: a save refused for lack of a customer, a full new sale that is
 * saved, reopened and voided, and a save whose print uses a local template taken from a system
 * property. Both tests share the item, customer and sales rep made once in data(), and reach
 * private form fields by name.
 */
package com.galdenix.beePrepaid.ui;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.borland.dbswing.JdbTextField;
import com.galdenix.bee.ui.myswing.BTextInteger;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikSrep;
import com.galdenix.beePrepaid.Ui;
import com.galdenix.beePrepaid.bl.SaleTransPrepaid;
import com.galdenix.beePrepaid.swing.PikItemPrepaid;
import com.galdenix.lib.dbswing.BdbState;

import java.util.List;
import java.util.function.Consumer;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FrmSalePrepaidTest {
    private static String sell, pre, cust, srep;

    @BeforeAll
    static void data() throws Exception {
        setUp();
        sell = item(null, 5000);
        // The 10 given here is what jdbTextField4 later shows and what multiplies the entered
        // quantity in stock.
        pre = prepaidItem(sell, 10);
        cust = customer();
        srep = id("S");
        exec("insert into srep (srepid, srepname) values (?, 'Sales')", srep);
    }

    /** A new sale on the form: number, customer, rep and one prepaid line. */
    private static void enter(FrmSalePrepaid f, String no) throws Exception {
        Ui.run(f::doNew);
        Ui.run(() -> {
            try {
                Ui.<JdbTextField>field(f, "jdbTextField1").setText(no);
                Ui.<PikCust>field(f, "pikCust1").setKeyValue(cust);
                Ui.<PikSrep>field(f, "pikSrep1").setKeyValue(srep);
                Ui.<PikItemPrepaid>field(f, "pikItemPrepaid1").setKeyValue(pre);
                // Quantity 2 at 90000 each gives the expected sale total of 2 × 90000 = 180000.
                Ui.<BTextInteger>field(f, "bTextInteger1").setText("2");
                Ui.<JdbTextField>field(f, "jdbTextField2").setText("90000");
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    @Test
    void newRefusedThenSavedOpenedAndVoided() throws Exception {
        FrmSalePrepaid f = Ui.get(FrmSalePrepaid::new);
        SaleTransPrepaid t = Ui.field(f, "saleTrans");
        BdbState state = Ui.field(f, "state");
        String no = id("PP");

        Ui.run(f::doNew);
        assertEquals(List.of("Gagal Simpan Data\nCustomer belum diisi !"), Ui.run(f::doSave, "OK"));
        // State 1 is the value right after doNew and the refused save keeps it; doOpen later gives
        // 2.
        assertEquals(1, state.getState());

        enter(f, no);
        assertEquals("Item " + sell, Ui.<JdbTextField>field(f, "jdbTextField3").getText());
        assertEquals("10", Ui.<JdbTextField>field(f, "jdbTextField4").getText());
        // After "Save OK !" a print prompt follows, and No skips printing.
        assertEquals(List.of("Save OK !", "Print Penjualan Prepaid ?"), Ui.run(f::doSave, "OK", "No"));
        assertEquals("1", number("select count(*) from sale where saleno = ? and isprepaid and saletype = 'S' and total = 180000", no));
        assertEquals("1", number("select count(*) from saled where saleno = ? and srepid = ?", no, srep));
        // Stock gets 2 × 10 = 20 units of the sell item at 180000 / 20 = 9000 each.
        assertEquals("20 9000", number("select qty from prepaidstock where prepaidtrxno = ? and active", no) + " "
                + number("select priceunit from prepaidstock where prepaidtrxno = ?", no));

        Ui.run(f::doOpen, Ui.choose(no));
        assertEquals(2, state.getState());
        assertEquals(no, t.getDataSetMaster().getString("saleno"));

        assertEquals(List.of("Void OK !"), Ui.run(f::doVoid, "OK"));
        // Void empties the form's master and keeps the stock row, now inactive with qty 0, instead
        // of deleting it.
        assertEquals(0, t.getDataSetMaster().rowCount());
        assertEquals("1", number("select count(*) from prepaidstock where prepaidtrxno = ? and not active and qty = 0", no));
    }

    @Test
    void printRendersTheSaleWithTheLocalTemplate() throws Exception {
        FrmSalePrepaid f = Ui.get(FrmSalePrepaid::new);
        String no = id("PP");
        enter(f, no);
        Consumer<JDialog> local = d -> {
            ((JCheckBox) Ui.button(d, "Template Lokal")).setSelected(true);
            Ui.button(d, "Cetak").doClick();
        };
        // Answers run in order: OK to the save, Yes to print, then the consumer ticks Template
        // Lokal and presses Cetak. The fourth seen text is the rendered report, with {saleno}
        // filled and a detail line starting with the prepaid item id and description.
        System.setProperty("local.SALE_RPT", "LOKAL {saleno}\n{SALED_RPT}");
        try {
            List<String> seen = Ui.run(f::doSave, "OK", "Yes", local, null);
            assertTrue(seen.get(3).startsWith("LOKAL " + no + "\n" + pre + " Item " + pre), seen.get(3));
            assertTrue(seen.get(3).contains("90000"), seen.get(3));
        } finally {
            System.clearProperty("local.SALE_RPT");
        }
    }
}
