/*
 * Binds the stored procedure spSale_NewPrepaid, with its single saleno parameter, to the default
 * BDM.
 */
package com.galdenix.beePrepaid.bl.procedure;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class spSale_NewPrepaid extends BProcSimple{
    public spSale_NewPrepaid() {
        super(BDM.getDefault(), "spSale_NewPrepaid", "saleno");
        initParams();
    }
}
