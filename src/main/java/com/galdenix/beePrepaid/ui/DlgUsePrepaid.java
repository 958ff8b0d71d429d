package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Shows a prepaid item and what the customer has left of it: the sum of the customer's active
 * prepaid stock of that item. OK selects the item; Cancel leaves nothing selected.
 */
public class DlgUsePrepaid extends JBDialog {

    private static DlgUsePrepaid singleton = null;
    private final QueryDataSet qds = new QueryDataSet();
    private final JLabel lblItem = new JLabel();
    private final JLabel lblSaldo = new JLabel();
    private String prepaidItemid;
    private String bpid;
    private double qty;

    public DlgUsePrepaid() {
        super(ScreenManager.getParent(), NbBundle.getMessage(DlgUsePrepaid.class, "DlgUsePrepaid.title"));
        initComponents();
        ScreenManager.setCenter(this);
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
        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                "select coalesce(sum(qty), 0) as saldo from prepaidstock"
                + " where prepaiditemid = ? and bpid = ? and active", prepaidItemid, bpid));
        qds.open();
        qty = qds.getBigDecimal("saldo").doubleValue();
        lblItem.setText(prepaidItemid + " - " + ItemList.getInstance().getItemDesc(prepaidItemid));
        lblSaldo.setText(qds.getBigDecimal("saldo").stripTrailingZeros().toPlainString());
        pack();
    }

    /**
     * The balance read by setTextItem.
     */
    public double getQty() {
        return qty;
    }

    private void initComponents() {
        JPanel fields = new JPanel(new GridLayout(0, 2, 8, 4));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fields.add(new JLabel(NbBundle.getMessage(DlgUsePrepaid.class, "DlgUsePrepaid.lblItem.text")));
        fields.add(lblItem);
        fields.add(new JLabel(NbBundle.getMessage(DlgUsePrepaid.class, "DlgUsePrepaid.lblSaldo.text")));
        fields.add(lblSaldo);
        BtnOK btnOK = new BtnOK();
        BtnCancel btnCancel = new BtnCancel();
        btnOK.addActionListener(evt -> {
            setSelectedObject(prepaidItemid);
            setVisible(false);
        });
        btnCancel.addActionListener(evt -> Cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnCancel);
        buttons.add(btnOK);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }
}
