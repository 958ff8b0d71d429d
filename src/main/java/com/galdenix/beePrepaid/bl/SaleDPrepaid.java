/*
 * Sale detail for selling prepaid items. It adds two calculated, non-resolvable columns,
 * sellitemid and qtyPrepaid, and fills them per row from PrepaidList, using the row's itemid as a
 * prepaid item id. New also numbers the detail line as 1.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.bl.SaleD;
import com.galdenix.lib.dx.Column;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.ReadRow;

import java.util.HashMap;

public class SaleDPrepaid extends SaleD{
    private String lastSrepid = null;
    private int AUTO_SREP = Reg.getInstance().getValueInt("AUTO_SREP");   
    Prepaid prepaid = BTableProvider.createTable(Prepaid.class); 

    /**
     * Returns a new array with the given columns first and the two extra ones after them, so 20
     * columns in gives 22 out. setResolvable(false) keeps both out of what is resolved back to the
     * table.
     */
    protected Column[] addAdditionalColumn(Column[] cols) {
        Column col1 = new Column("sellitemid", "sellitemid", 16);
        Column col2 = new Column("qtyPrepaid", "qtyPrepaid", 10);
        col1.setResolvable(false);
        col2.setResolvable(false);
        Column[] colscustom = {col1,col2};
        
        Column[] concat = new Column[cols.length + colscustom.length];
        System.arraycopy(cols, 0, concat, 0, cols.length);
        System.arraycopy(colscustom, 0, concat, cols.length, colscustom.length);
        
        return concat;
    }
    
    @Override
    protected void createDataSet(com.borland.dx.dataset.Column[] cols) {
        HashMap hm = JBSQL.ColumnsToHashMap(cols);
        // Both columns are found by name and marked calculated before the base class builds the
        // data set.
        JBSQL.setCalc((Column)hm.get("sellitemid"));
        JBSQL.setCalc((Column)hm.get("qtyPrepaid"));
        super.createDataSet(cols);
    }
    
    @Override
    public void calcFields(ReadRow readRow, DataRow dataRow, boolean b) {
        super.calcFields(readRow, dataRow, b);
        if (!readRow.getString("itemid").isEmpty()){
            
            // Despite the column name, the value stored is the sold item's description, as
            // getSellItemName returns it.
            dataRow.setString("sellitemid", PrepaidList.getInstance().getSellItemName(readRow.getString("itemid")));
            dataRow.setBigDecimal("qtyPrepaid", PrepaidList.getInstance().getQty(readRow.getString("itemid")));
        }
    }  
    
    @Override
    public void New() {
        super.New();
        // Set after super.New, so this value replaces any set there.
        getDataSet().setShort("saledno", (short)1);
    }    
    
}
