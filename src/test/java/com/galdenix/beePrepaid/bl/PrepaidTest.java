/*
 * Saves an empty Prepaid record step by step to show the order of its checks: the prepaid item
 * first, then the sell item, and the quantity only once both are filled, where zero is refused.
 */
package com.galdenix.beePrepaid.bl;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PrepaidTest {
    @BeforeAll
    static void db() throws Exception {
        setUp();
    }

    @Test
    void refusesAnEmptyPrepaidItemAnEmptyItemAndAZeroQty() throws Exception {
        Prepaid p = new Prepaid();
        p.New();
        assertEquals("Kode item prepaid belum diisi !", assertThrows(Exception.class, p::saveChanges).getMessage());
        String pre = item(null, 0);
        p.getDataSet().setString("prepaiditemid", pre);
        assertEquals("Kode item belum diisi !", assertThrows(Exception.class, p::saveChanges).getMessage());
        p.getDataSet().setString("sellitemid", item(null, 0));
        p.getDataSet().setBigDecimal("qty", BigDecimal.ZERO);
        assertEquals("Nilai qty harus lebih dari 0 !", assertThrows(Exception.class, p::saveChanges).getMessage());
        // None of the three refused saves may leave a row for the prepaid item.
        assertEquals("0", number("select count(*) from prepaid where prepaiditemid = ?", pre));
    }
}
