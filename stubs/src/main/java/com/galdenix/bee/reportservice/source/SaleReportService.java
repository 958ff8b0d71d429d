package com.galdenix.bee.reportservice.source;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.lib.dx.BDM;

/** Stand-in of the host's sale report data: the saved header with the customer's name, its lines, and no bonus lines. */
public class SaleReportService {
    private static final SaleReportService singleton = new SaleReportService();
    private final QueryDataSet master = new QueryDataSet(), detail = new QueryDataSet(), bonus = new QueryDataSet();

    public static SaleReportService getDefault() {
        return singleton;
    }

    public void prepareDataSet(SaleTrans trans) {
        String no = trans.getDataSetMaster().getString("saleno");
        load(master, "select s.*, fbpname(s.custid) as bpname from sale s where s.saleno = ?", no);
        load(detail, "select * from saled where saleno = ? order by saledno", no);
        bonus.open();
    }

    private static void load(QueryDataSet ds, String sql, String no) {
        ds.close();
        ds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql, no));
        ds.open();
    }

    public DataSet getDataSetMaster(SaleTrans trans) {
        return master;
    }

    /** Type 0: the lines; any other type (3: bonus): none. */
    public DataSet getDataSetDetail(int type, SaleTrans trans) {
        return type == 0 ? detail : bonus;
    }
}
