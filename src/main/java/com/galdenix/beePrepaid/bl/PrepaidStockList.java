/*
 * Caches the open rows of prepaidstock, those with qty above zero, ordered by prepaiditemid, bpid
 * and prepaidTrxNo, and answers the unit price for a prepaiditemid and bpid pair. getInstance
 * creates and loads the shared instance and registers it with InstanceMgr. getPriceUnit tries a
 * two-column keyed lookup in the cache. Otherwise it queries the table for the first open row in
 * the same order. doCache reloads the instance, and doUpdate clears it.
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

import java.math.BigDecimal;
import org.openide.util.Exceptions;

public class PrepaidStockList implements CachingProcess, InstanceObserver{

    private QueryDataSet qds = new QueryDataSet();
    private QueryDataSet qdsSingle = new QueryDataSet();
    private DataRow lookupRow;
    private DataRow resultRow;
    /**
     * Both columns form the key; getPriceUnit sets both before every lookup, so neither keeps a
     * value from an earlier call.
     */
    private String[] lookupCols = new String[]{"prepaiditemid","bpid"};     
    
    private static PrepaidStockList singleton = null;
    
    public static synchronized PrepaidStockList getInstance() {
        if (null == singleton) {
            singleton = new PrepaidStockList();
            singleton.doLoadPrepaidStock();            
            InstanceMgr.getInstance().addObserver(singleton);
        }
       
        return singleton;
    }    
    
    public void doLoadPrepaidStock() {
        // Rows with qty of zero or less are left out, so a fully used stock row is never found in
        // the cache.
        String query = "Select * FROM prepaidstock "
                + "WHERE qty > 0 Order by prepaiditemid, bpid, prepaidTrxNo asc";
        try {
            if (qds.isOpen()) {
                qds.close();
            }            
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query));
            qds.open(); 
            lookupRow = new DataRow(qds, lookupCols);
            resultRow = new DataRow(qds);
        } catch (Exception ex) {
            // A failed load keeps no rows of an earlier one: lookups then go to the table.
            lookupRow = null;
            resultRow = null;
            Exceptions.printStackTrace(ex);
        }                
    } 
    
    /**
     * Arguments come as bpid then prepaiditemid, the reverse of the lookup column order. When the
     * cache is not loaded or misses, the table is asked; zero when it has no open row.
     */
    public BigDecimal getPriceUnit(String bpid, String prepaiditemid){
        
        // Limit 1 with prepaidTrxNo ascending picks the lowest transaction number among the pair's
        // open rows.
        StringBuilder querySingle = new StringBuilder(
            "Select priceunit FROM prepaidstock "
                + "WHERE bpid = "+BHelp.QuoteSingle(bpid)+" AND prepaiditemid="
                +BHelp.QuoteSingle(prepaiditemid)+" "
                + "AND qty > 0 Order by prepaiditemid, bpid, prepaidTrxNo asc limit 1");
        BigDecimal retval = BigDecimal.ZERO;
        
        // Unlike the id lookups in the other cache classes, null arguments are not screened here;
        // they go into both the lookup row and the query.
        if ( null != lookupRow && null != resultRow) { 
            lookupRow.setString("bpid", bpid);
            lookupRow.setString("prepaiditemid", prepaiditemid);
        }
        if (null != lookupRow && null != resultRow && qds.lookup(lookupRow, resultRow, 32)) {       
            retval = resultRow.getBigDecimal("priceunit");
        }else {
            if(qdsSingle.isOpen()){
                qdsSingle.close();
            }
            qdsSingle.setQuery(
                    new QueryDescriptor(
                        BDM.getDefault().getDatabase(), querySingle.toString()));
            qdsSingle.open();
            // No open row leaves the result at zero.
            if (qdsSingle.rowCount() > 0) {
                retval = qdsSingle.getBigDecimal("priceunit");
            }
        }          
        return retval;
    }

    @Override
    public void doCache() {
        getInstance().doLoadPrepaidStock();
    }

    @Override
    public void doUpdate() {
        singleton = null;
    }
}
