package com.galdenix.bee.ui.myswing;

/** Stand-in of the host's Akun picker (table acc). */
public class PikAcc extends PikLookup {
    public PikAcc() {
        super("Akun", "acc", "accid", "accname");
    }
}
