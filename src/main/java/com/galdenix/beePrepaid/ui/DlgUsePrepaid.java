/*
 * A prepaid balance dialog. A caller sets the prepaid item id and the partner id, then calls
 * setTextItem. setTextItem sums qty over the active prepaidstock rows for that pair, keeps the sum
 * in qty, and writes the item with its description and the sum into the labels. OK passes the item
 * id to setSelectedObject and hides the dialog; Cancel goes through the inherited Cancel.
 * getInstance reuses one dialog, so the ids and the balance from the previous use remain until
 * they are set again. getQty therefore reflects the last setTextItem call, not the current
 * contents of the database.
 */
package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.bee.ui.myswing.ComponentResources;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

/**
 * Shows a prepaid item and what the customer has left of it: the sum of the customer's active
 * prepaid stock of that item. OK selects the item; Cancel leaves nothing selected.
 */
public class DlgUsePrepaid extends JBDialog {

    /**
     * Built on the first getInstance call and shared after that, together with its ids and
     * balance.
     */
    private static DlgUsePrepaid singleton = null;
    /**
     * Reused by every setTextItem call, which closes it and queries again each time.
     */
    private QueryDataSet qds = new QueryDataSet();
    /**
     * Bound as the first query parameter and shown in jLabel2. It is also the value that OK
     * selects.
     */
    private String prepaidItemid;
    /**
     * The second query parameter. It narrows the sum to one partner and is never shown.
     */
    private String bpid;
    /**
     * The balance from the last setTextItem call, as a double. It is 0 before the first call and
     * also when no active row matches.
     */
    private double qty;
    private BtnCancel btnCancel1;
    private BtnOK btnOK1;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;

    public DlgUsePrepaid() {
        super(ScreenManager.getParent(), NbBundle.getMessage(DlgUsePrepaid.class, "DlgUsePrepaid.title"));

        initComponents();
        ScreenManager.setCenter(this);
        setBackground(ComponentResources.DIALOG_BACKGROUND);
    }

    public static synchronized DlgUsePrepaid getInstance() {
        if (singleton == null) {
            singleton = new DlgUsePrepaid();
        }

        return singleton;
    }

    public void setPrepaidItemid(String prepaidItemid) {
        this.prepaidItemid = prepaidItemid;
    }

    public void setBPid(String bpid) {
        this.bpid = bpid;
    }

    /**
     * Reads the balance of the item and customer set before, and shows both.
     */
    public void setTextItem() {
        // The previous balance query is closed before the query is replaced. On the first call the
        // dataset is not open yet, so this step is skipped.
        if (qds.isOpen()) {
            qds.close();
        }
        // An aggregate with no group by always returns exactly one row, and coalesce turns the
        // null sum of no matching rows into 0. Inactive rows are left out. For example, active
        // rows with qty 5 and 3 plus an inactive row with 4 give a saldo of 8.
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                "select coalesce(sum(qty), 0) as saldo from prepaidstock"
                + " where prepaiditemid = ? and bpid = ? and active", prepaidItemid, bpid));
        qds.open();
        // Converted to a double for getQty. The label below reads the BigDecimal again so that its
        // text is exact.
        qty = qds.getBigDecimal("saldo").doubleValue();
        jLabel2.setText(prepaidItemid + " - " + ItemList.getInstance().getItemDesc(prepaidItemid));
        // stripTrailingZeros followed by toPlainString shows 8.000 as 8. It shows 20.00 as 20,
        // because 20.00 strips to 2E+1 and the plain form writes that out without an exponent.
        jLabel4.setText(qds.getBigDecimal("saldo").stripTrailingZeros().toPlainString());
        // Packs again so the dialog fits the new label texts, which can differ in length on every
        // call.
        pack();
    }

    /**
     * The balance read by setTextItem.
     */
    public double getQty() {
        return qty;
    }

    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        btnOK1 = new BtnOK();
        btnCancel1 = new BtnCancel();

        jLabel1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText(NbBundle.getMessage(DlgUsePrepaid.class, "DlgUsePrepaid.lblItem.text"));

        jLabel2.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        jLabel3.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText(NbBundle.getMessage(DlgUsePrepaid.class, "DlgUsePrepaid.lblSaldo.text"));

        jLabel4.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        // The captions jLabel1 and jLabel3 are fixed at 80 wide and right-aligned, and the value
        // labels take the remaining width.
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        btnOK1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOK1ActionPerformed(evt);
            }
        });

        btnCancel1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancel1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 192, Short.MAX_VALUE)
                        .addComponent(btnCancel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnOK1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jFormBackgroundPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnOK1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnCancel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        pack();
    }

    private void btnOK1ActionPerformed(ActionEvent evt) {
        // The balance is not checked here, so a zero balance still lets OK select the item. getQty
        // keeps the balance for the caller to read.
        setSelectedObject(prepaidItemid);
        setVisible(false);
    }

    private void btnCancel1ActionPerformed(ActionEvent evt) {
        // Uses the inherited Cancel; setSelectedObject is not called on this path.
        Cancel();
    }
}
