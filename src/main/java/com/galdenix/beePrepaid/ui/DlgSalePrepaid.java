/*
 * A sale lookup. Each opening closes qds, builds a new query for sales that are not void, sorted
 * by date newest first with the sale number breaking ties, and adds the isprepaid condition when
 * tipe is "PP". It then captions and sizes the four columns and binds qds to the table. A double
 * click or OK calls doSelect, which moves qds to the table's selected row and passes that row's
 * saleno to setSelectedID before hiding. setTipe must be called before the opening for its filter
 * to take effect. Unlike the other dialogs here, the class offers no shared instance.
 */
package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.bee.ui.myswing.ComponentResources;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * Lookup of the saved sales that are not void, newest first; with tipe "PP" only the prepaid ones.
 * OK or a double click selects the sale's number.
 */
public class DlgSalePrepaid extends JBDialog {

    /**
     * One dataset for the whole life of the dialog. It is requeried on every opening, so the table
     * always shows the rows read at the last opening.
     */
    private QueryDataSet qds = new QueryDataSet();
    /**
     * Only the exact value "PP" adds the prepaid filter. "PP".equals(tipe) handles null, so a null
     * or any other value lists every sale that is not void.
     */
    private String tipe;
    private BtnCancel btnCancel1;
    private BtnOK btnOK1;
    private JBdbTable jBdbTable1;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JScrollPane jScrollPane1;

    public DlgSalePrepaid() {
        super(ScreenManager.getParent(), NbBundle.getMessage(DlgSalePrepaid.class, "DlgSalePrepaid.title"));

        initComponents();
        ScreenManager.setCenter(this);
        setBackground(ComponentResources.DIALOG_BACKGROUND);
    }

    public void setTipe(String tipe) {
        this.tipe = tipe;
    }

    /**
     * The list is read each time the dialog opens.
     */
    @Override
    public void setVisible(boolean visible) {
        // Hiding runs no query; only an opening reads from the database.
        if (visible) {
            // The result of the previous opening is closed before its query is replaced. On the
            // first opening the dataset is not open yet, so this step is skipped.
            if (qds.isOpen()) {
                qds.close();
            }
            // With tipe "PP" the text becomes: select ... from sale where not isvoid and isprepaid
            // order by saledate desc, saleno desc. The customer name comes from the database
            // function fbpname applied to custid.
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                    "select saleno, saledate, fbpname(custid) as bpname, total from sale where not isvoid"
                    + ("PP".equals(tipe) ? " and isprepaid" : "") + " order by saledate desc, saleno desc"));
            qds.open();
            // Captions match the select list by position: 0 is saleno, 1 is saledate, 2 is bpname
            // and 3 is total. Reordering the select therefore means reordering this array. Column
            // 2, the customer name, gets width 25, and the other columns get 12.
            String[] captions = {"No. Faktur", "Tanggal", "Customer", "Total"};
            for (int i = 0; i < captions.length; i++) {
                qds.getColumn(i).setCaption(captions[i]);
                qds.getColumn(i).setWidth(i == 2 ? 25 : 12);
            }
            // The dataset is bound only after its columns have their captions and widths.
            jBdbTable1.setDataSet(qds);
        }
        super.setVisible(visible);
    }

    private void doSelect() {
        // The table's selected row is used directly as a row index in the dataset. When goToRow
        // returns false, nothing is chosen and the dialog stays open.
        if (qds.goToRow(jBdbTable1.getSelectedRow())) {
            setSelectedID(qds.getString("saleno"));
            setVisible(false);
        }
    }

    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jScrollPane1 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        btnOK1 = new BtnOK();
        btnCancel1 = new BtnCancel();

        jBdbTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jBdbTable1MouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jBdbTable1);

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        // The scroll pane asks for 552 by 315 and grows with the dialog. The OK and Cancel row
        // below it is pushed right by a gap that can stretch.
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 552, Short.MAX_VALUE)
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
                .addContainerGap())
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
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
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
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnOK1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnCancel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        pack();
    }

    private void jBdbTable1MouseClicked(MouseEvent evt) {
        // Exactly two clicks select. A single click only moves the table selection, and a triple
        // click reports a count of 3 and does not select again.
        if (evt.getClickCount() == 2) {
            doSelect();
        }
    }

    private void btnOK1ActionPerformed(ActionEvent evt) {
        // Takes the same path as a double click.
        doSelect();
    }

    private void btnCancel1ActionPerformed(ActionEvent evt) {
        // Uses the inherited Cancel; setSelectedID is not called on this path.
        Cancel();
    }
}
