/*
 * Item editor that, after the inherited change handling, turns a row whose itemtype becomes "PREP"
 * into a purchasable, saleable, non-stock item with no manufacturing or assembly flag, and takes
 * its inventory account from the Defa value under "PREPAID".
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.bee.bl.Defa;
import com.galdenix.bee.bl.Item;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

public class ItemPrepaid extends Item {
    @Override
    public void changed(DataSet ds, Column clmn, Variant variant) {
        super.changed(ds, clmn, variant);
        // The column name is matched in any case, but the value "PREP" only exactly.
        if ("itemtype".equalsIgnoreCase(clmn.getColumnName()) && "PREP".equals(variant.getString())){
            getDataSet().setBoolean("ispurc", true);
            getDataSet().setBoolean("isstock", false);
            getDataSet().setBoolean("issale", true);
            getDataSet().setBoolean("ismfg", false);
            getDataSet().setBoolean("isasm", false);
            getDataSet().setString("accinv", Defa.getInstance().getValue("PREPAID")); 
        }        
    }
}
