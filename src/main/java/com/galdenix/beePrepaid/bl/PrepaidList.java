/*
 * Caches every row of the prepaid table in a query data set keyed by prepaiditemid. For a prepaid
 * item it answers the description of the item that item sells, and its quantity. getInstance
 * creates the shared instance, loads it and registers it with InstanceMgr as an observer. Each
 * lookup tries the cache first. When the cache failed to load or has no row for the id, the lookup
 * runs a one-row query on prepaid through a reused data set. doCache reloads through getInstance,
 * and doUpdate clears the static instance so the next call builds a fresh one.
 */
package com.galdenix.beePrepaid.bl;

import com.galdenix.bee.bl.InstanceObserver;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.bl.abstraction.CachingProcess;
import com.galdenix.bee.conf.InstanceMgr;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import org.openide.util.Exceptions;

import java.math.BigDecimal;

public class PrepaidList implements CachingProcess, InstanceObserver {

   /**
    * Whole-table cache searched with lookupRow; replaced on each doLoadPrepaid.
    */
   private QueryDataSet qds = new QueryDataSet();
    /**
     * Shared by both fallback queries; each call closes the previous result before running its
     * own.
     */
    private QueryDataSet qdsSingle = new QueryDataSet();
    private DataRow lookupRow;
    private DataRow resultRow;
    private String lookupCols = "prepaiditemid";    
    public static PrepaidList singleton;
    
    public static synchronized PrepaidList getInstance() {
        if (null == singleton) {
            singleton = new PrepaidList();
            singleton.doLoadPrepaid();            
            InstanceMgr.getInstance().addObserver(singleton);
        }
       
        return singleton;
    }
    
    public void doLoadPrepaid() {
        String query = "SELECT * from prepaid";
        try {
            if (qds.isOpen()) {
                qds.close();
            }            
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query));
            qds.open(); 
            // The lookup row carries only prepaiditemid, so a lookup matches on that column alone.
            lookupRow = new DataRow(qds, lookupCols);
            resultRow = new DataRow(qds);
        } catch (Exception ex) {
            // A failed load keeps no rows of an earlier one: every lookup then asks the table.
            lookupRow = null;
            resultRow = null;
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Returns the description of the sold item, not its id. For a null id or an id without a
     * prepaid row, getItemDesc is still called, with an empty id.
     */
    public String getSellItemName(String Prepaiditemid){
        
        // Built before the null check; for a null id it is never run.
        StringBuilder querySingle = new StringBuilder(
                "SELECT sellitemid FROM prepaid WHERE prepaiditemid="+BHelp.QuoteSingle(Prepaiditemid));
        String retval = "";
         
        if (Prepaiditemid!=null) { 
            if (null != lookupRow && null != resultRow) {
                lookupRow.setString("prepaiditemid", Prepaiditemid);
            }
            // A hit copies the cached row into resultRow.
            if (null != lookupRow && null != resultRow && qds.lookup(lookupRow, resultRow, 32)) {       
                retval = resultRow.getString("sellitemid");
            }else {
                if(qdsSingle.isOpen()){
                   qdsSingle.close();
                }
                qdsSingle.setQuery(
                        new QueryDescriptor(
                            BDM.getDefault().getDatabase(), querySingle.toString()));
                        qdsSingle.open();
                if (qdsSingle.rowCount() > 0) {
                    retval = qdsSingle.getString("sellitemid");
                }
            }
        }          
        // For example, if the row for P1 has sellitemid S1, the result is getItemDesc("S1").
        return ItemList.getInstance().getItemDesc(retval);
    }

    /**
     * Returns zero for a null id or an id without a prepaid row. A value found by the fallback
     * query is not added to the cache.
     */
    public BigDecimal getQty(String PrepaidItemId){
        StringBuilder querySingle = new StringBuilder(
                "SELECT sellitemid,qty FROM prepaid WHERE prepaiditemid="+BHelp.QuoteSingle(PrepaidItemId));
        BigDecimal retval = BigDecimal.ZERO;
        if (PrepaidItemId!=null) { 
            if (null != lookupRow && null != resultRow) {
                lookupRow.setString("prepaiditemid", PrepaidItemId);
            }
            if (null != lookupRow && null != resultRow && qds.lookup(lookupRow, resultRow, 32)) {       
                // A hit reads qty from the cached copy, which reflects the table as it was at the
                // last load until doCache reloads it.
                retval = resultRow.getBigDecimal("qty");
            }else {
                if(qdsSingle.isOpen()){
                    qdsSingle.close();
                }
                qdsSingle.setQuery(
                        new QueryDescriptor(
                            BDM.getDefault().getDatabase(), querySingle.toString()));
                qdsSingle.open();
                if (qdsSingle.rowCount() > 0) {
                    retval = qdsSingle.getBigDecimal("qty");
                }
            }
        }          
        return retval;
    }
    
    @Override
    public void doCache() {
        // Reloads the current singleton; if doUpdate cleared it, getInstance first builds and
        // loads a new one, which is then loaded again.
        getInstance().doLoadPrepaid();
    }

    @Override
    public void doUpdate() {
        // Only the reference is cleared; an instance already held elsewhere keeps its cached rows.
        singleton = null;
    }
    
}
