package com.galdenix.bee.ui.myswing;

/** Stand-in of the host's Customer picker (table bp). */
public class PikCust extends PikLookup {
    public PikCust() {
        super("Customer", "bp", "bpid", "bpname");
    }
}
