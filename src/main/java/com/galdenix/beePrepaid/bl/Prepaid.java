/*
 * Edits rows of the prepaid table, keyed by prepaiditemid, each pairing a prepaid item with the
 * item it sells (sellitemid), a date range, a quantity and a note. The two description columns are
 * calculated: calcFields fills them per row from ItemList using the two ids. New clears the data
 * set, starts a row and defaults qty to one. saveChanges refuses to save until validatePrepaid
 * passes.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.bee.bl.ItemList;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dx.dataset.CalcFieldsListener;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ReadRow;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.TooManyListenersException;

import org.openide.util.Exceptions;

public class Prepaid extends BTable implements CalcFieldsListener{

    private DataRow lookuprow;
    private DataRow resultrow;
    
    private static Prepaid singleton = null;
    
    public Prepaid(){
        super(BDM.getDefault(), "prepaid", "prepaiditemid");
        Column[] cols = {
            new Column("prepaiditemid", "prepaiditemid", 16),
            new Column("sellitemid", "sellitemid", 16),
            new Column("preitemdesc", "preitemdesc", 16),
            new Column("itemdesc", "itemdesc", 16),
            new Column("startdate", "startdate", 13),
            new Column("enddate", "enddate", 13),
            new Column("qty", "qty", 10), 
            new Column("note", "note", 16)};
        
            // The columns are mapped by name so that the two description columns can be marked
            // calculated before createDataSet builds the data set from them.
            HashMap hm = JBSQL.ColumnsToHashMap(cols);
            JBSQL.setCalc((Column)hm.get("preitemdesc"));
            JBSQL.setCalc((Column)hm.get("itemdesc"));
            createDataSet(cols);            
            try {
                // calcFields is reached through this listener; if adding it fails, the error is
                // printed and the data set is still opened.
                dataset.addCalcFieldsListener(this);
            } catch (DataSetException ex) {
                ex.printStackTrace();
            } catch (TooManyListenersException ex) {
                ex.printStackTrace();
            }
        dataset.open();
        
        lookuprow = new DataRow(dataset, "prepaiditemid");
        resultrow = new DataRow(dataset);
    }
    
    /**
     * If the constructor or Load throws, the error is printed, this returns null and no instance is
     * kept, so the next call tries again.
     */
    public static synchronized Prepaid getInstance() {
        if (null == singleton) {
            try {
                singleton = new Prepaid();
                singleton.Load();
            } catch (Exception ex) {
                singleton = null;
                Exceptions.printStackTrace(ex);
            }
        }            

        return singleton;
    } 

    private void New_SetDefaultValues() {
        // One passes the qty > 0 rule in validatePrepaid, so a new row needs only its two ids
        // before it can be saved.
        getDataSet().setBigDecimal("qty",BigDecimal.ONE);
    }
    
    private void validatePrepaid() throws Exception{
        // Checks run in order and the first failure throws with its message. First comes a null or
        // empty prepaid item id, then a null or empty sold item id, then a null, zero or negative
        // qty; qty 0 and -1 both fail, while 0.5 passes.
        if (getDataSet().isNull("prepaiditemid") || getDataSet().getString("prepaiditemid").length()==0){
                throw new Exception("Kode item prepaid belum diisi !");
        }
        if (getDataSet().isNull("sellitemid") || getDataSet().getString("sellitemid").length()==0){
                throw new Exception("Kode item belum diisi !");
        }
        if (getDataSet().isNull("qty") || getDataSet().getBigDecimal("qty").compareTo(BigDecimal.ZERO)<=0){
                throw new Exception("Nilai qty harus lebih dari 0 !");
        }
    }
    
    
    @Override
    public void New(){
        // Every row is removed first, so after New the data set holds only what super.New adds.
        getDataSet().emptyAllRows();
        super.New();
        
        try {
            New_SetDefaultValues();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    } 

    @Override
    public void calcFields(ReadRow rr, DataRow dr, boolean bln) {
        // Each call asks ItemList for both descriptions by id, once for the prepaid item and once
        // for the sold item.
        dr.setString("preitemdesc", ItemList.getInstance().getItemDesc(rr.getString("prepaiditemid")));
        dr.setString("itemdesc", ItemList.getInstance().getItemDesc(rr.getString("sellitemid")));
        
    }
    
    @Override
    public void saveChanges() throws Exception{
        // If validation throws, super.saveChanges is not called and nothing is saved.
        validatePrepaid();
        super.saveChanges();
    }
    
}
