/*
 * Sale transaction for using prepaid items. The detail is SaleDUsePrepaid, and the new and void
 * procedures are the use-prepaid ones. A listener on the detail's itemid sets a prepaid line's
 * list price from PrepaidStockList for the header's customer, then recalculates the totals.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.bee.bl.SaleD;
import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.beePrepaid.bl.procedure.SpSale_NewUsePrepaid;
import com.galdenix.beePrepaid.bl.procedure.SpSale_VoidUsePrepaid;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

public class SaleTransUsePrepaid extends SaleTrans {
    
    protected SpSale_NewUsePrepaid spNewUsePrepaid;
    protected SpSale_VoidUsePrepaid spSaleVoidUsePrepaid;
    protected SaleDPrepaidAdapter saleDPrepaidAdapter;
    
    public SaleTransUsePrepaid() {
        // With no argument the transaction uses the id "SALE".
        this("SALE");
    }

    public SaleTransUsePrepaid(String noid) {
        super(noid);
    }
    
 
    
    public SaleD createSaleD(){
        saled = new SaleDUsePrepaid();
        return saled;
    }
    
    @Override
    protected void initSale() {
        super.initSale();
        spNewUsePrepaid = new SpSale_NewUsePrepaid();
        spSaleVoidUsePrepaid = new SpSale_VoidUsePrepaid();
        saleDPrepaidAdapter = new SaleDPrepaidAdapter();
        
        setspNew(spNewUsePrepaid);
        setspVoid(spSaleVoidUsePrepaid);
        
        // Registered after super.initSale, so saled must already be set by then.
        saled.addPropertyChangeListener("itemid", saleDPrepaidAdapter);
    }
    
    class SaleDPrepaidAdapter implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            // The type is fetched before the property name is checked, so every event that reaches
            // the adapter costs a lookup.
            String itemtype = ImportItemType.getInstance().getType(
                    getDataSetDetail().getString("itemid"));
            if ("itemid".equalsIgnoreCase(propertyName) 
                    && "PREP".equalsIgnoreCase(itemtype)) {
                PrepaidStockList pds = PrepaidStockList.getInstance();
                // custid is passed as bpid and the item as prepaiditemid; with no open stock row
                // the price is zero, so listprice becomes zero.
                BigDecimal priceUnit = pds.getPriceUnit(
                        getDataSetMaster().getString("custid"), 
                        getDataSetDetail().getString("itemid"));
                getDataSetDetail().setBigDecimal("listprice", priceUnit);
                totalCalc();
            }
        }
    }
    
    
}
