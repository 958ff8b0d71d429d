package com.galdenix.bee.ui.myswing;

/** Stand-in of the host's Sales picker (table srep). */
public class PikSrep extends PikLookup {
    public PikSrep() {
        super("Sales", "srep", "srepid", "srepname");
    }
}
