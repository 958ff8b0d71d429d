/*
 * Sale transaction for selling prepaid items. It uses SalePrepaid as the header and SaleDPrepaid
 * as the detail, and after the inherited setup it installs the prepaid new and void procedures.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.bee.bl.Sale;
import com.galdenix.bee.bl.SaleD;
import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.beePrepaid.bl.procedure.spSale_NewPrepaid;
import com.galdenix.beePrepaid.bl.procedure.spSale_VoidPrepaid;

public class SaleTransPrepaid extends SaleTrans{
    
    protected spSale_NewPrepaid spsalenewPrepaid;
    protected spSale_VoidPrepaid spsalevoidprepaid;
    
    public Sale createMaster(){
        sale = new SalePrepaid();
        return sale;
    }

    public SaleD createSaleD(){
        saled = new SaleDPrepaid();
        return saled;
    }
    
    @Override
    protected void initSale() {
        super.initSale();        
        spsalenewPrepaid = new spSale_NewPrepaid();
        spsalevoidprepaid = new spSale_VoidPrepaid();
        
        // Set after super.initSale, so these are the procedures in place once initialization ends.
        setspNew(spsalenewPrepaid);
        setspVoid(spsalevoidprepaid);
    }
}
