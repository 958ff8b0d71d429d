/*
 * Wraps the spPrepaid_New procedure on the default BDM, keyed by one prepaiditemid parameter.
 */
package com.galdenix.beePrepaid.bl.procedure;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class spPrepaid_New extends BProcSimple{

    public spPrepaid_New() {
        super(BDM.getDefault(), "spPrepaid_New", "prepaiditemid");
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
