/*
 * Binds the stored procedure spSale_NewUsePrepaid, with its single saleno parameter, to the
 * default BDM.
 */
package com.galdenix.beePrepaid.bl.procedure;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class SpSale_NewUsePrepaid extends BProcSimple{

    public SpSale_NewUsePrepaid() {
        super(BDM.getDefault(),  "spSale_NewUsePrepaid", "saleno");
        initParams();
    }
}
