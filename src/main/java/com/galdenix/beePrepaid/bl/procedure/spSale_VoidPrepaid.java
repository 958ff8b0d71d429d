/*
 * Binds the stored procedure spSale_VoidPrepaid, with its single saleno parameter, to the default
 * BDM.
 */
package com.galdenix.beePrepaid.bl.procedure;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class spSale_VoidPrepaid extends BProcSimple{
    public spSale_VoidPrepaid() {
        super(BDM.getDefault(), "spSale_VoidPrepaid", "saleno");
        initParams();
    }
}
