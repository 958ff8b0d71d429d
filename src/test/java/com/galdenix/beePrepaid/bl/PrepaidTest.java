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
    void savesACompleteSetup() throws Exception {
        String sell = item(null, 5000), pre = item(null, 40000);
        Prepaid p = new Prepaid();
        p.New();
        p.getDataSet().setString("prepaiditemid", pre);
        p.getDataSet().setString("sellitemid", sell);
        p.getDataSet().setBigDecimal("qty", BigDecimal.TEN);
        p.saveChanges();
        assertEquals("10", number("select qty from prepaid where prepaiditemid = ? and sellitemid = ?", pre, sell));
        assertEquals("Item " + sell, p.getDataSet().getString("itemdesc"));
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
        assertEquals("0", number("select count(*) from prepaid where prepaiditemid = ?", pre));
    }
}
