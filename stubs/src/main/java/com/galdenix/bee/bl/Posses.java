package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;

/** Stand-in of the host's cashier sessions; the prepaid forms only create it. */
public class Posses extends BTable {
    public Posses() {
        super(BDM.getDefault(), "posses", "possesid");
    }
}
