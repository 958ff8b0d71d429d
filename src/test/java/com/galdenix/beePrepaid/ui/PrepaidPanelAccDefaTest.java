/*
 * Checks that PrepaidPanelAccDefa shows the PREPAID default in its account lookup, that saving the
 * tab stores a newly inserted account as that default, and that a new panel then shows it.
 */
package com.galdenix.beePrepaid.ui;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.bee.bl.Defa;
import com.galdenix.bee.ui.myswing.PikAcc;
import com.galdenix.beePrepaid.Ui;

import org.junit.jupiter.api.Test;

class PrepaidPanelAccDefaTest {
    @Test
    void showsSavesAndShowsAgainThePrepaidAccount() throws Exception {
        setUp();
        String before = Defa.getInstance().getValue("PREPAID"), acc = id("A");
        exec("insert into acc (accid, accname) values (?, 'Akun')", acc);
        try {
            PrepaidPanelAccDefa panel = Ui.get(PrepaidPanelAccDefa::new);
            PikAcc pik = Ui.field(panel, "pikAccPrepaid");
            Ui.run(panel::loadTabData);
            assertEquals(before, pik.getKeyValue());
            Ui.run(() -> {
                pik.setKeyValue(acc);
                panel.saveTabData();
            });
            assertEquals(acc, Defa.getInstance().getValue("PREPAID"));

            PrepaidPanelAccDefa again = Ui.get(PrepaidPanelAccDefa::new);
            Ui.run(again::loadTabData);
            assertEquals(acc, Ui.<PikAcc>field(again, "pikAccPrepaid").getKeyValue());
        } finally {
            // The default is put back by SQL in finally, so later tests that read PREPAID see the
            // value found at the start.
            exec("update defa set defaval = ? where defaid = 'PREPAID'", before);
        }
    }
}
