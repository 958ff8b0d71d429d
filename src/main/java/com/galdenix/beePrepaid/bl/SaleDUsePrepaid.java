/*
 * Sale detail used when redeeming prepaid items. For a line whose item type, taken from
 * ImportItemType, is exactly "PREP", the subtotal, tax and discount amounts are set to zero
 * instead of being calculated. Any other item goes through the inherited calculation. Each of the
 * three methods looks up the type on its own.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.bee.bl.SaleD;

import java.math.BigDecimal;

public class SaleDUsePrepaid extends SaleD {

    
    @Override
    public void calcItemSubtotal() {
        //Get Item Type
        String itemtype = ImportItemType.getInstance().getType(getDataSet().getString("itemid"));
        // The match is exact, so a type stored as "prep" takes the inherited path here, though
        // SaleTransUsePrepaid's price handling accepts it in any case.
        if ("PREP".equals(itemtype)){
            //Jika Item Type Prepaid, subtotal diset 0
            getDataSet().setBigDecimal("subtotal", BigDecimal.ZERO);
            getDataSet().setBigDecimal("basesubtotal", BigDecimal.ZERO);
        } else
            super.calcItemSubtotal();
    }
    
    
    @Override
    public void calcItemTax() {
        //Get Item Type
        String itemtype = ImportItemType.getInstance().getType(getDataSet().getString("itemid"));
        if ("PREP".equals(itemtype)){
            //Jika Item Type Prepaid, Pajak diset 0
            getDataSet().setBigDecimal("totaltaxamt", BigDecimal.ZERO);
            getDataSet().setBigDecimal("basftotaltaxamt", BigDecimal.ZERO);
            getDataSet().setBigDecimal("basetotaltaxamt", BigDecimal.ZERO);
            getDataSet().setBigDecimal("taxableamt", BigDecimal.ZERO);
            getDataSet().setBigDecimal("taxamt", BigDecimal.ZERO);
        } else
            super.calcItemTax();
    }  
    
    @Override
    public void calcItemDisc() {
        //Get Item Type
        String itemtype = ImportItemType.getInstance().getType(getDataSet().getString("itemid"));
        if ("PREP".equals(itemtype)){
            //Jika Item Type Prepaid, Disc diset 0
            getDataSet().setBigDecimal("totaldiscamt", BigDecimal.ZERO);
            getDataSet().setBigDecimal("discamt", BigDecimal.ZERO);
        } else
            super.calcItemDisc();
    }      
    
}
