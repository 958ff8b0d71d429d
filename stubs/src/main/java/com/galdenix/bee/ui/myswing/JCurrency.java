package com.galdenix.bee.ui.myswing;

/** Stand-in of the host's currency fields: currency and rate of a sale header. */
public class JCurrency extends Fields {
    public JCurrency() {
        super(1, "Kode", "Kurs");
        column("Kode", "crcid");
        column("Kurs", "excrate");
    }
}
