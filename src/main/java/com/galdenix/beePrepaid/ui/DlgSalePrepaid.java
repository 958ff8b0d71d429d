package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.openide.util.NbBundle;

/**
 * Lookup of the saved sales that are not void, newest first; with tipe "PP" only the prepaid ones.
 * OK or a double click selects the sale's number.
 */
public class DlgSalePrepaid extends JBDialog {

    private final QueryDataSet qds = new QueryDataSet();
    private final JBdbTable jBdbTable1 = new JBdbTable();
    private String tipe;

    public DlgSalePrepaid() {
        super(ScreenManager.getParent(), NbBundle.getMessage(DlgSalePrepaid.class, "DlgSalePrepaid.title"));
        initComponents();
        ScreenManager.setCenter(this);
    }

    public void setTipe(String tipe) {
        this.tipe = tipe;
    }

    /**
     * The list is read each time the dialog opens.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            if (qds.isOpen()) {
                qds.close();
            }
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                    "select saleno, saledate, fbpname(custid) as bpname, total from sale where not isvoid"
                    + ("PP".equals(tipe) ? " and isprepaid" : "") + " order by saledate desc, saleno desc"));
            qds.open();
            String[] captions = {"No. Faktur", "Tanggal", "Customer", "Total"};
            for (int i = 0; i < captions.length; i++) {
                qds.getColumn(i).setCaption(captions[i]);
                qds.getColumn(i).setWidth(i == 2 ? 25 : 12);
            }
            jBdbTable1.setDataSet(qds);
        }
        super.setVisible(visible);
    }

    private void doSelect() {
        if (qds.goToRow(jBdbTable1.getSelectedRow())) {
            setSelectedID(qds.getString("saleno"));
            setVisible(false);
        }
    }

    private void initComponents() {
        jBdbTable1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    doSelect();
                }
            }
        });
        BtnOK btnOK = new BtnOK();
        BtnCancel btnCancel = new BtnCancel();
        btnOK.addActionListener(evt -> doSelect());
        btnCancel.addActionListener(evt -> Cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnCancel);
        buttons.add(btnOK);
        getContentPane().add(new JScrollPane(jBdbTable1), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(600, 400);
    }
}
