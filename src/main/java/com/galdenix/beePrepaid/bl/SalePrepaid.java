/*
 * Sale header for prepaid sales that adds one column, isprepaid, after the inherited columns.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.bee.bl.Sale;
import com.galdenix.lib.dx.Column;

public class SalePrepaid extends Sale {
    
    public SalePrepaid(){
        super();
    }

    protected Column[] addAdditionalColumn(Column[] cols) {
        Column col1 = new Column("isprepaid", "isprepaid", 11);

        // Resolvable, so unlike the detail's extra columns, this one is written back with the
        // header.
        col1.setResolvable(true);
        Column[] colscustom = {col1};
        
        Column[] concat = new Column[cols.length + colscustom.length];
        System.arraycopy(cols, 0, concat, 0, cols.length);
        System.arraycopy(colscustom, 0, concat, cols.length, colscustom.length);
        
        return concat;
    } 
    
    
}
