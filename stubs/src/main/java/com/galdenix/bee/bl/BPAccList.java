package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

/** Stand-in of the host's partner accounts: receivable due days (bp.ardays), read at each call. */
public class BPAccList {
    private static final BPAccList singleton = new BPAccList();

    public static BPAccList getInstance() {
        return singleton;
    }

    public short getARDueDays(String bpid) {
        try {
            Object v = BDM.getDefault().getValue("select ardays from bp where bpid = ?", bpid);
            return v == null ? 0 : ((Number) v).shortValue();
        } catch (Exception ex) {
            return 0;
        }
    }
}
