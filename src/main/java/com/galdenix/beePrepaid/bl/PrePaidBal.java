/*
 * Table wrapper over prepaidbal, keyed by the prepaiditemid and bpid pair, holding a balance
 * quantity and a used quantity; getInstance builds it once and loads it.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.borland.dx.dataset.Column;

public class PrePaidBal extends BTable{
    private static PrePaidBal singleton = null;
    
    public PrePaidBal() {
        super(BDM.getDefault(), "prepaidbal", "prepaiditemid, bpid");
        Column[] cols = {
            new Column("prepaiditemid", "prepaiditemid", 16),
            new Column("bpid", "bpid", 16),
            new Column("qtybal", "qtybal", 10),
            new Column("qtyused", "qtyused", 10)};

        createDataSet(cols);
        dataset.open();
    }  
    
    public static synchronized PrePaidBal getInstance(){
        if (null == singleton) {
            try {
                singleton = new PrePaidBal();
                // Any exception is swallowed. If the constructor throws, singleton stays null and
                // null is returned. If Load throws, the instance is already set and is kept, so
                // later calls return it without loading again.
                singleton.Load();
            } catch (Exception ex) {

            }
        }  
        
        return singleton;
    }
}
