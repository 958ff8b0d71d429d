/*
 * Wraps the spPrepaid_Remove procedure on the default BDM, keyed by one prepaiditemid parameter.
 */
package com.galdenix.beePrepaid.bl.procedure;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class spPrepaid_Remove extends BProcSimple{
    public spPrepaid_Remove() {
        super(BDM.getDefault(), "spPrepaid_Remove", "prepaiditemid");
        initParams();
    }
    /**
     * Stores the ID in the prepaiditemid parameter, then runs the no-argument execute().
     */
    public void execute(String prepaiditemid) throws Exception{
        paramSetString("prepaiditemid", prepaiditemid);
        execute();
    }
}
