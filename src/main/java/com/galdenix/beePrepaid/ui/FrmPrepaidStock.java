/*
 * Shows prepaid stock balances per customer and prepaid item in a read-only table inside an
 * internal frame. The constructor builds the widgets, hands the toolbar its object id and auth
 * manager, binds F5, and runs a first query limited to rows whose bpid is null. Later loads go
 * through refreshTable, reached from the toolbar refresh via doRefresh or straight from F5.
 * refreshTable rebuilds the SQL from the two pickers and the transaction-number checkbox. Each
 * load reopens the shared QueryDataSet qds, sets captions and read-only flags in initTable, then
 * rebinds the DataSetView dsv that the table shows.
 */
package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.beePrepaid.swing.JBToolbarCustom;
import com.galdenix.beePrepaid.swing.PikItemPrepaid;
import com.galdenix.beePrepaid.ui.abstraction.PrepaidStockForm;
import com.galdenix.lib.dbswing.JBStatusbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.lib.security.BAuthMgr;
import com.borland.dx.dataset.DataSetView;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

public class FrmPrepaidStock extends JInternalFrame implements PrepaidStockForm {

    /**
     * Holds the current query result. Both setInitTable and refreshTable close it, give it new SQL
     * and reopen it, and initTable then configures its columns by name.
     */
    private QueryDataSet qds = new QueryDataSet();
    /**
     * The table is bound to this view in initComponents. After each load it is repointed at qds's
     * storage dataset, so the table follows the new result without being rebound itself.
     */
    private DataSetView dsv = new DataSetView();
    /**
     * Object id passed to the toolbar in the constructor, together with the default auth manager.
     */
    private static final String OBJID = "PR0003";
    /**
     * When ticked, refreshTable adds prepaidtrxno to the select, group and order clauses, and
     * initTable labels that column. Toggling it has no effect until the next load.
     */
    private JCheckBox CBTrxNo;
    private JBStatusbar jBStatusbar1;
    private JBToolbarCustom jBToolbarCustom2;
    private JBdbTable jBdbTable1;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private PikCust pikCust1;
    private PikItemPrepaid pikItemPrepaid1;
    /**
     * Order matters here. initComponents must run first because setObjid, the key binding and
     * setInitTable all use fields it creates, and setInitTable reaches initTable, which reads
     * CBTrxNo.
     */
    public FrmPrepaidStock() {
        initComponents();
        jBToolbarCustom2.setObjid(OBJID);
        jBToolbarCustom2.setAuthMgr(BAuthMgr.getDefault());
        initLang();
        initKeyStroke();
        setInitTable();
    }
    private void initLang() {
        this.setTitle("Stock Prepaid | Prepaid");
    }
    /**
     * Binds F5 through the root pane's WHEN_IN_FOCUSED_WINDOW map, so it fires whenever this
     * frame's window has focus. It calls refreshTable directly and so skips the confirmation that
     * doRefresh shows for an unfiltered load.
     */
    private void initKeyStroke() {
        Action actF5 = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                refreshTable();
            }
        };

        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
                put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getRootPane().getActionMap().put("F5", actF5);
    }
    private void setInitTable() {
            StringBuffer query = new StringBuffer();
            // Opening load: the bpid is Null condition keeps it to stock rows with no customer,
            // rather than every row. Grouping sums ps.qty into saldo per bpid, item, sell item,
            // p.qty and note.
            query = query.append("Select fbpname(bpid) as bpname,ps.prepaiditemid, fItemDesc(ps.prepaiditemid) as itemdesc, sum(ps.qty) as saldo, fItemDesc(sellitemid) as itemselldesc, p.qty, note From prepaidstock ps  LEFT JOIN prepaid p ON p.prepaiditemid=ps.prepaiditemid WHERE bpid is Null");
            JBSQL.setGROUPBY(query, "bpid, ps.prepaiditemid, sellitemid, p.qty, note");
            // The dataset is closed before setQuery swaps its SQL, and reopening it runs the new
            // query.
            if (qds.isOpen()) {
                qds.close();
            }
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query.toString()));
            qds.open();
            // initTable must come after qds.open because it looks up the result columns by name.
            initTable();
            // dsv is closed and rebound to the fresh storage dataset so the table shows the new
            // rows and columns.
            if (dsv.isOpen()) {
                dsv.close();
            }
            dsv.setStorageDataSet(qds.getStorageDataSet());
            dsv.open();
    }
    /**
     * Combines the picker conditions built by JBSQL.ANDFilterPicker with ps.active=true into the
     * WHERE clause, then groups and orders. Unlike setInitTable, this query has no bpid is Null
     * restriction. The checkbox picks between a per-customer-and-item summary and a
     * per-transaction breakdown.
     */
    private void refreshTable(){
        StringBuffer query = new StringBuffer();
        if (!CBTrxNo.isSelected()) {
            query = query.append("Select fbpname(bpid) as bpname,ps.prepaiditemid, fItemDesc(ps.prepaiditemid) as itemdesc, sum(ps.qty) as saldo, fItemDesc(sellitemid) as itemselldesc, p.qty, note From prepaidstock ps  LEFT JOIN prepaid p ON p.prepaiditemid=ps.prepaiditemid");
            StringBuffer filter = new StringBuffer();
            JBSQL.ANDFilterPicker(filter, "bpid", pikCust1);
            JBSQL.ANDFilterPicker(filter, "ps.prepaiditemid", pikItemPrepaid1);
            JBSQL.ANDFilter(filter, "ps.active=true");
            JBSQL.setWHERE(query, filter);
            JBSQL.setGROUPBY(query, "bpid, ps.prepaiditemid, sellitemid, p.qty, note");
            JBSQL.setORDERBY(query, "bpid");
        } else {
            // prepaidtrxno must join the GROUP BY because it is selected without aggregation, so
            // saldo is summed per transaction. For example, two active rows for one customer and
            // item with qty 3 under transaction A and qty 2 under B give one row with saldo 5 when
            // unticked, and two rows with saldo 3 and 2 when ticked.
            query = query.append("Select fbpname(bpid) as bpname,ps.prepaiditemid,prepaidtrxno, fItemDesc(ps.prepaiditemid) as itemdesc, sum(ps.qty) as saldo, fItemDesc(sellitemid) as itemselldesc, p.qty, note From prepaidstock ps  LEFT JOIN prepaid p ON p.prepaiditemid=ps.prepaiditemid");
            StringBuffer filter = new StringBuffer();
            JBSQL.ANDFilterPicker(filter, "bpid", pikCust1);
            JBSQL.ANDFilterPicker(filter, "ps.prepaiditemid", pikItemPrepaid1);
            JBSQL.ANDFilter(filter, "ps.active=true");
            JBSQL.setWHERE(query, filter);
            JBSQL.setGROUPBY(query, "bpid, ps.prepaiditemid, sellitemid, p.qty, note,prepaidtrxno");
            JBSQL.setORDERBY(query, "bpid,prepaidtrxno");
        }
            if (qds.isOpen()) {
                qds.close();
            }
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query.toString()));
            qds.open();
            initTable();
            if (dsv.isOpen()) {
                dsv.close();
            }
            dsv.setStorageDataSet(qds.getStorageDataSet());
            dsv.open();
    }
    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jLabel3 = new JLabel();
        pikCust1 = new PikCust();
        jLabel4 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        CBTrxNo = new JCheckBox();
        pikItemPrepaid1 = new PikItemPrepaid();
        jFormLabel1 = new JFormLabel();
        jBStatusbar1 = new JBStatusbar();
        jBToolbarCustom2 = new JBToolbarCustom();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);

        jLabel3.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText(NbBundle.getMessage(FrmPrepaidStock.class, "FrmPrepaidStock.jLabel3.text")); // NOI18N

        pikCust1.setOpaque(false);

        jLabel4.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText(NbBundle.getMessage(FrmPrepaidStock.class, "FrmPrepaidStock.jLabel4.text")); // NOI18N

        // The table reads from dsv, not qds, which is why every load rebinds dsv afterwards.
        jBdbTable1.setDataSet(dsv);
        jScrollPane1.setViewportView(jBdbTable1);

        CBTrxNo.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        CBTrxNo.setText(NbBundle.getMessage(FrmPrepaidStock.class, "FrmPrepaidStock.CBTrxNo.text")); // NOI18N
        CBTrxNo.setMargin(new Insets(0, 0, 0, 0));
        CBTrxNo.setOpaque(false);

        pikItemPrepaid1.setOpaque(false);

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 820, Short.MAX_VALUE)
                    .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(CBTrxNo)
                            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                                .addComponent(pikCust1, GroupLayout.PREFERRED_SIZE, 253, GroupLayout.PREFERRED_SIZE)
                                .addGap(37, 37, 37)
                                .addComponent(jLabel4)
                                .addGap(2, 2, 2)
                                .addComponent(pikItemPrepaid1, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pikCust1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(pikItemPrepaid1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(CBTrxNo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
                .addContainerGap())
        );

        jFormLabel1.setText(NbBundle.getMessage(FrmPrepaidStock.class, "FrmPrepaidStock.jFormLabel1.text")); // NOI18N

        // Disables new, open, save, cancel, delete, void, print and help. The listener below acts
        // only on refresh; its other callbacks are empty.
        jBToolbarCustom2.setEnableCancel(false);
        jBToolbarCustom2.setEnableDelete(false);
        jBToolbarCustom2.setEnableHelp(false);
        jBToolbarCustom2.setEnableNew(false);
        jBToolbarCustom2.setEnableOpen(false);
        jBToolbarCustom2.setEnablePrint(false);
        jBToolbarCustom2.setEnableSave(false);
        jBToolbarCustom2.setEnableVoid(false);
        jBToolbarCustom2.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarNewPerformed(JBToolbarEvent evt) {
            }
            public void toolbarOpenPerformed(JBToolbarEvent evt) {
            }
            public void toolbarEditPerformed(JBToolbarEvent evt) {
            }
            public void toolbarSavePerformed(JBToolbarEvent evt) {
            }
            public void toolbarCancelPerformed(JBToolbarEvent evt) {
            }
            public void toolbarDeletePerformed(JBToolbarEvent evt) {
            }
            public void toolbarVoidPerformed(JBToolbarEvent evt) {
            }
            public void toolbarPrintPerformed(JBToolbarEvent evt) {
            }
            // The toolbar refresh goes through doRefresh and so gets the unfiltered-load
            // confirmation, which F5 does not.
            public void toolbarRefreshPerformed(JBToolbarEvent evt) {
                jBToolbarCustom2ToolbarRefreshPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jFormBackgroundPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addComponent(jBStatusbar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jBToolbarCustom2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBToolbarCustom2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addComponent(jFormLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(7, 7, 7)
                .addComponent(jBStatusbar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    private void jBToolbarCustom1ToolbarRefreshPerformed(JBToolbarEvent evt) {
        doRefresh();
    }

    private void jBToolbarCustom2ToolbarRefreshPerformed(JBToolbarEvent evt) {
        doRefresh();
    }

    /**
     * Exposes the frame itself to callers that hold it as a PrepaidStockForm.
     */
    @Override
    public JInternalFrame getFormComponent() {
        return this;
    }

    /**
     * When both pickers are empty, the user must confirm an unfiltered load. Answering no leaves
     * the rows already shown. loadAll is true here only when the user confirmed loading without
     * a filter. If either picker has a value, the load runs without asking.
     */
    @Override
    public void doRefresh() {
        boolean loadAll = false;
        if (pikCust1.getKeyValue()==null&&pikItemPrepaid1.getKeyValue()==null) {
            int i = UIMgr.YesNo("Konfirmasi Refresh Data", "<html><p align='center'>Gunakan filter yang tersedia agar proses refresh data lebih cepat. <br/>Yakin tampilkan data tanpa filter ?</p></html>");
            loadAll = (i==JOptionPane.YES_OPTION);
            if (loadAll) {
                refreshTable();
            }
        } else {
            refreshTable();
        }
    }

    /**
     * First makes every result column non-editable, then sets captions and display widths by
     * column name. The prepaidtrxno block is guarded by CBTrxNo because only the ticked query
     * selects that column. The checkbox therefore has to be in the same state as when refreshTable
     * built the query.
     */
    private void initTable() {
        int columnCount = qds.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            qds.getColumn(i).setEditable(false);
        }
        qds.getColumn("bpname").setCaption("Nama Customer");
        qds.getColumn("bpname").setWidth(16);
        qds.getColumn("prepaiditemid").setCaption("Kode");
        qds.getColumn("prepaiditemid").setWidth(7);
        qds.getColumn("itemdesc").setCaption("Nama Item Prepaid");
        qds.getColumn("itemdesc").setWidth(20);
        if (CBTrxNo.isSelected()) {
            qds.getColumn("prepaidtrxno").setCaption("Kode Transaksi");
            qds.getColumn("prepaidtrxno").setWidth(9);
        }
        qds.getColumn("saldo").setCaption("Saldo");
        qds.getColumn("saldo").setWidth(5);
        qds.getColumn("itemselldesc").setCaption("Nama Item");
        qds.getColumn("itemselldesc").setWidth(16);
        // The result column named qty is p.qty, since ps.qty is aliased as saldo. It stays in the
        // result as a grouping column and gets this visibility setting instead of a caption.
        qds.getColumn("qty").setVisible(0);
        qds.getColumn("note").setCaption("Keterangan");
        qds.getColumn("note").setWidth(25);
    }

}
