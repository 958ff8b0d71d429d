/*
 * Binds the stored procedure spSale_VoidUsePrepaid, with its single saleno parameter, to the
 * default BDM.
 */
package com.galdenix.beePrepaid.bl.procedure;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class SpSale_VoidUsePrepaid extends BProcSimple{

    public SpSale_VoidUsePrepaid() {
        super(BDM.getDefault(), "spSale_VoidUsePrepaid", "saleno");
        initParams();
    }
}
