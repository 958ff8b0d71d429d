/*
 * Runs DlgPrepaid through a new entry, a refused new entry and an edit, answering its message
 * boxes through Ui, and checks the prepaid table after each.
 */
package com.galdenix.beePrepaid.ui;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.bee.ui.myswing.BTextInteger;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.beePrepaid.Ui;
import com.galdenix.beePrepaid.swing.PikItemPrepaid;

import java.util.List;
import java.util.function.Consumer;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

class DlgPrepaidTest {
    /** Fills the dialog, presses OK, and leaves with Batal if it stays open. */
    private static Consumer<JDialog> fill(String pre, String sell, String qty) {
        return d -> {
            Ui.find(d, PikItemPrepaid.class).setKeyValue(pre);
            Ui.find(d, PikItem.class).setKeyValue(sell);
            Ui.find(d, BTextInteger.class).setText(qty);
            Ui.button(d, "OK").doClick();
            // A refused save leaves the dialog showing, so Batal closes it and each case starts
            // from a closed dialog.
            if (d.isShowing()) {
                Ui.button(d, "Batal").doClick();
            }
        };
    }

    @Test
    void savesRefusesAnEmptyItemAndSavesAnEditAsUpdate() throws Exception {
        setUp();
        String pre = item("PREP", 0), sell = item(null, 5000), other = item("PREP", 0);
        DlgPrepaid d = Ui.get(DlgPrepaid::getInstance);

        List<String> seen = Ui.run(() -> { d.doNew(); d.setVisible(true); }, fill(pre, sell, "10"), "OK");
        // Index 1 holds the message after the save; the dialog has closed and the stored qty is
        // 10.
        assertEquals("Saved, OK !", seen.get(1));
        assertFalse(d.isShowing());
        assertEquals("10", number("select qty from prepaid where prepaiditemid = ? and sellitemid = ?", pre, sell));

        // An empty sell item is refused with the check's message under "Save Gagal !", and no row
        // is written for the other prepaid item.
        seen = Ui.run(() -> { d.doNew(); d.setVisible(true); }, fill(other, "", "10"), "OK");
        assertEquals("Save Gagal !\nKode item belum diisi !", seen.get(1));
        assertEquals("0", number("select count(*) from prepaid where prepaiditemid = ?", other));

        // doEdit on the saved prepaid item loads its row with both item descriptions; saving 12
        // leaves 12 as the stored qty for that item.
        Ui.run(() -> { d.doEdit(pre); d.setVisible(true); }, fill(pre, sell, "12"), "OK");
        assertEquals("Item " + sell, d.prepaid.getDataSet().getString("itemdesc"));
        assertEquals("Item " + pre, d.prepaid.getDataSet().getString("preitemdesc"));
        assertEquals("12", number("select qty from prepaid where prepaiditemid = ?", pre));
    }
}
