/*
 * Keeps an in-memory copy of every row of the item table, holding each item's id, its type and the
 * value of the database function fGetPrep_itemid for it, and answers single-id questions from that
 * copy. getInstance creates the one shared instance, loads it and registers it with InstanceMgr as
 * an observer. getType and getOriItemid first try a keyed lookup in the cached set. When the cache
 * is not loaded or has no such id, they run a one-row query against item through a second, reused
 * data set. doCache reloads the current instance, and doUpdate drops it so the next getInstance
 * builds and loads a new one.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.bee.bl.InstanceObserver;
import com.galdenix.bee.bl.abstraction.CachingProcess;
import com.galdenix.bee.conf.InstanceMgr;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import org.openide.util.Exceptions;

public class ImportItemType implements CachingProcess, InstanceObserver{
    /**
     * Whole-table cache filled by doLoadType; lookups search it with lookupRow as the key.
     */
    private QueryDataSet qds = new QueryDataSet();
    /**
     * Reused by every fallback query; getType and getOriItemid share it, so each call replaces the
     * other's last result.
     */
    private QueryDataSet qdsSingle = new QueryDataSet();
    private DataRow lookupRow;
    private DataRow resultRow;
    /**
     * Key column for lookupRow; only itemid is set before each lookup.
     */
    private String lookupCols = "itemid";     
    
    private static ImportItemType singleton;
    
    public static synchronized ImportItemType getInstance() {
      if (null == singleton) {
          singleton = new ImportItemType();
          singleton.doLoadType();
          InstanceMgr.getInstance().addObserver(singleton);
      }
        return singleton;
    }    
    
    public void doLoadType() {
        String query = "select "
                + " itemid, itemtype, fGetPrep_itemid(itemid) as oriitemid"
                + " from item";
        try {
            if (qds.isOpen()) {
                qds.close();
            }            
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query));
            qds.open(); 
            // Both rows are built from the freshly opened set, so after a reload they match its
            // columns; resultRow receives every column of the matched row.
            lookupRow = new DataRow(qds, lookupCols);
            resultRow = new DataRow(qds);
        } catch (Exception ex) {
            // A failed load keeps no rows of an earlier one: getType and getOriItemid then ask
            // the table.
            lookupRow = null;
            resultRow = null;
            Exceptions.printStackTrace(ex);
        }                
    }     
    
    /**
     * Returns "" for a null id or an id the table does not hold.
     */
    public String getType(String id) {
        // The query text is built before the null check, so a null id builds it but never runs it.
        StringBuilder queryItemtype = new StringBuilder("Select itemtype from item WHERE itemid = "+
                BHelp.QuoteSingle(id));
        String retval = "";
         
        if (id!=null) { 
            if (null != lookupRow && null != resultRow) {
                lookupRow.setString("itemid", id);
            }
            // On a hit, resultRow holds the cached row. On a miss or with no cache, the table is
            // asked, and the answer is not added to the cache.
            if (null != lookupRow && null != resultRow && qds.lookup(lookupRow, resultRow, 32)) {       
                retval = resultRow.getString("itemtype");
            }else {
                if(qdsSingle.isOpen()){
                    qdsSingle.close();
                }
                qdsSingle.setQuery(new QueryDescriptor(
                            BDM.getDefault().getDatabase(), queryItemtype.toString()));
                qdsSingle.open();
                // With no matching row, retval stays empty.
                if (qdsSingle.rowCount() > 0) {
                    retval = qdsSingle.getString("itemtype");
                }
            }
        }          
        return retval;
    }
    
    public String getOriItemid(String id){
        StringBuilder queryItemtype = new StringBuilder("Select fGetPrep_itemid(itemid) as oriitemid"
                + " from item WHERE itemid = "+
                BHelp.QuoteSingle(id));
        String retval = "";
         
        if (id!=null) { 
            if (null != lookupRow && null != resultRow) {
                lookupRow.setString("itemid", id);
            }
            if (null != lookupRow && null != resultRow && qds.lookup(lookupRow, resultRow, 32)) {       
                retval = resultRow.getString("oriitemid");
            }else {
                if(qdsSingle.isOpen()){
                    qdsSingle.close();
                }
                qdsSingle.setQuery(new QueryDescriptor(
                            BDM.getDefault().getDatabase(), queryItemtype.toString()));
                qdsSingle.open();
                if (qdsSingle.rowCount() > 0) {
                    retval = qdsSingle.getString("oriitemid");
                }
            }
        }          
        return retval;
    }

    @Override
    public void doCache() {
        // Acts on the current singleton, not necessarily this object; if doUpdate has cleared it,
        // getInstance builds and loads a new one and this call loads it a second time.
        getInstance().doLoadType();
    }

    @Override
    public void doUpdate() {
        // Only the static reference is cleared; this object keeps its loaded data for any caller
        // still holding it.
        singleton = null;
    }

   
    
}
