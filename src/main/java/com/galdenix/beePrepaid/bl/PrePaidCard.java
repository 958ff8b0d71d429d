/*
 * Table wrapper over prepaidcard, one row per cardno, linking a card to a prepaid item and a bpid
 * with its date, quantity, and a reference number and type; getInstance builds it once and loads
 * it.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.borland.dx.dataset.Column;

public class PrePaidCard extends BTable {
    private static PrePaidCard singleton = null;
    
    public PrePaidCard() {
        super(BDM.getDefault(), "prepaidcard", "cardno");
        Column[] cols = {
            new Column("cardno", "cardno", 16),
            new Column("prepaiditemid", "prepaiditemid", 16),
            new Column("bpid", "bpid", 16),
            new Column("carddate", "carddate", 13),
            new Column("cardqty", "cardqty", 10),
            new Column("refno", "refno", 16),
            new Column("reftype", "reftype", 16)};

        createDataSet(cols);
        dataset.open();
    }

    public static synchronized PrePaidCard getInstance() {
        if (null == singleton) {
            try {
                singleton = new PrePaidCard();
                // Exceptions are swallowed: a failed constructor leaves singleton null and returns
                // null, while a failed Load keeps the unloaded instance for every later call.
                singleton.Load();
            } catch (Exception ex) {

            }
        }            

        return singleton;
    }
    

    
    
    
}
