package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

import java.math.BigDecimal;
import java.util.List;

/**
 * Stand-in of the host's sale transaction: a header and its lines. Save and Void each write in one
 * transaction that also runs the routine set for them, with the sale number.
 */
public class SaleTrans {
    protected Sale sale;
    protected SaleD saled;
    private final String noid;
    private BProcSimple spNew, spVoid;
    private String saleType = "S", loadedId;

    public SaleTrans() {
        this("SALE");
    }

    /** noid is the prefix of the numbers given to sales saved without one. */
    public SaleTrans(String noid) {
        this.noid = noid;
        initSale();
    }

    public Sale createMaster() {
        sale = new Sale();
        return sale;
    }

    public SaleD createSaleD() {
        saled = new SaleD();
        return saled;
    }

    protected void initSale() {
        createMaster();
        createSaleD();
        saled.getDataSet().addColumnChangeListener((ds, column, value) -> {
            if (List.of("subtotal", "totaltaxamt").contains(column.getColumnName().toLowerCase())) {
                totalCalc();
            }
        });
        sale.getDataSet().addColumnChangeListener((ds, column, value) -> {
            if (List.of("discexp", "freight", "others").contains(column.getColumnName().toLowerCase())) {
                totalCalc();
            }
        });
    }

    public void setspNew(BProcSimple sp) { spNew = sp; }
    public void setspVoid(BProcSimple sp) { spVoid = sp; }
    public void setSaleType(String saleType) { this.saleType = saleType; }
    public DataSet getDataSetMaster() { return sale.getDataSet(); }
    public DataSet getDataSetDetail() { return saled.getDataSet(); }
    /** Payments taken with the sale: none in this stand-in. */
    public DataSet getDataSetSPaid() { return null; }
    public void setOBJID(String objid) { }
    public void setState(BdbState state) { }
    /** Period locks are the host's: this stand-in locks nothing. */
    public boolean checkIsLocked() { return true; }
    /** The report service reads the saved sale itself. */
    public void initPrint() { }

    /** A new header of the set sale type, with one line. */
    public void New() {
        sale.New();
        getDataSetMaster().setString("saletype", saleType);
        saled.New();
        loadedId = null;
    }

    public void emptyAllRows() {
        getDataSetMaster().emptyAllRows();
        getDataSetDetail().emptyAllRows();
        loadedId = null;
    }

    public void LoadID(String saleno) throws Exception {
        sale.LoadID(saleno);
        saled.Load("saleno = ?", saleno);
        loadedId = saleno;
    }

    /** Drops unsaved edits: a saved sale is read again, a new one is emptied. */
    public void Cancel() throws Exception {
        if (loadedId != null) {
            LoadID(loadedId);
        } else {
            emptyAllRows();
        }
    }

    public void validate_Sale() throws Exception {
        if (getDataSetMaster().getString("custid").isEmpty()) {
            throw new Exception("Customer belum diisi !");
        }
        DataSet d = getDataSetDetail();
        int row = d.getRow();
        boolean filled = d.rowCount() > 0;
        for (int i = 0; d.goToRow(i); i++) {
            filled &= !d.getString("itemid").isEmpty();
        }
        d.goToRow(row);
        if (!filled) {
            throw new Exception("Item belum diisi !");
        }
    }

    /** Header totals from the lines: subtotal, header discount, tax, freight and others. */
    public void totalCalc() {
        DataSet m = getDataSetMaster(), d = getDataSetDetail();
        if (m.getRow() < 0) {
            return;
        }
        BigDecimal sub = BigDecimal.ZERO, tax = BigDecimal.ZERO;
        int row = d.getRow();
        for (int i = 0; d.goToRow(i); i++) {
            sub = sub.add(SaleD.nz(d.getBigDecimal("subtotal")));
            tax = tax.add(SaleD.nz(d.getBigDecimal("totaltaxamt")));
        }
        d.goToRow(row);
        BigDecimal disc = SaleD.discount(m.getString("discexp"), sub);
        m.setBigDecimal("subtotal", sub);
        m.setBigDecimal("discamt", disc);
        m.setBigDecimal("taxamt", tax);
        m.setBigDecimal("total", sub.subtract(disc).add(tax).add(SaleD.nz(m.getBigDecimal("freight")))
                .add(SaleD.nz(m.getBigDecimal("others"))));
    }

    /** Numbers a sale that has none, writes header and lines, and runs the new-sale routine. */
    public void Save() throws Exception {
        DataSet m = getDataSetMaster(), d = getDataSetDetail();
        if (m.getString("saleno").isEmpty()) {
            m.setString("saleno", noid + BDM.getDefault().getValue("select lpad(nextval('saleno_seq')::text, 6, '0')"));
        }
        String no = m.getString("saleno");
        for (int i = 0; d.goToRow(i); i++) {
            d.setString("saleno", no);
        }
        BDM.getDefault().inTransaction(() -> {
            sale.saveChanges(false);
            saled.saveChanges(false);
            run(spNew, no);
        });
        m.getStorageDataSet().resetPendingStatus();
        d.getStorageDataSet().resetPendingStatus();
        loadedId = no;
    }

    /** Marks the saved sale void and runs the void routine. */
    public void Void() throws Exception {
        if (loadedId == null) {
            throw new Exception("Transaksi belum disimpan !");
        }
        getDataSetMaster().setBoolean("isvoid", true);
        BDM.getDefault().inTransaction(() -> {
            sale.saveChanges(false);
            run(spVoid, loadedId);
        });
        getDataSetMaster().getStorageDataSet().resetPendingStatus();
    }

    private static void run(BProcSimple sp, String saleno) throws Exception {
        if (sp != null) {
            sp.paramSetString("saleno", saleno);
            sp.execute();
        }
    }
}
