/*
 * Edits one prepaid record in a dialog whose editable controls are all bound to the data set of a
 * single Prepaid table. doNew starts a new row in that table and doEdit loads a record by ID;
 * because the controls share the data set, they edit whichever row it holds. Pressing OK runs the
 * spPrepaid_New procedure with the row's prepaiditemid, and only after that saves the table's
 * changes. Cancel goes to the inherited Cancel(). Label texts and bound column names are read from
 * this class's NbBundle resources.
 */
package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.BTextInteger;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.bee.ui.myswing.ComponentResources;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.beePrepaid.bl.Prepaid;
import com.galdenix.beePrepaid.bl.procedure.spPrepaid_New;
import com.galdenix.beePrepaid.swing.PikItemPrepaid;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.borland.dbswing.JdbTextArea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DlgPrepaid extends JBDialog {

    /**
     * Holds the instance created by getInstance. It is public and static, so any code can read or
     * replace it.
     */
    public static DlgPrepaid singleton = null;
    /**
     * The one table behind every bound control. Switching rows here changes what all of them show
     * and edit.
     */
    Prepaid prepaid = BTableProvider.createTable(Prepaid.class);
    /**
     * Created once per dialog and reused for every save.
     */
    spPrepaid_New sp = new spPrepaid_New();
    private static Logger logger = LoggerFactory.getLogger(DlgPrepaid.class);
    /**
     * Form controls built in initComponents. The four editors are bound to prepaid's data set
     * there.
     */
    private BTextInteger bTextInteger1;
    private BtnCancel btnCancel1;
    private BtnOK btnOK1;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JdbTextArea jdbTextArea1;
    private com.galdenix.bee.ui.myswing.PikItem pikItem1;
    private PikItemPrepaid pikItemPrepaid1;

    /**
     * Builds the controls before centring, because setCenter works from the packed size that
     * initComponents produces.
     */
    public DlgPrepaid() {
        super(ScreenManager.getParent(), "Prepaid");

        initComponents();
        ScreenManager.setCenter(this);
        setBackground(ComponentResources.DIALOG_BACKGROUND);
    }

    /**
     * Starts a new row in the shared table, so the bound controls edit a fresh record.
     */
    public void doNew(){
        prepaid.New();
    }

    /**
     * If the load fails, the error is shown and the rows held before are dropped, so the dialog
     * opens empty and a save cannot write over another record.
     */
    public void doEdit(String id){
        try {
            prepaid.LoadID(id);
        } catch (Exception ex) {
            prepaid.getDataSet().emptyAllRows();
            UIMgr.showErrorDialog("Gagal Buka Data !", ex, this, logger);
        }
    }

    /**
     * The procedure runs first, with the current row's prepaiditemid. If it throws, saveChanges is
     * skipped. Any exception from either step shows the error and leaves the dialog open. Only a
     * full success shows the message and disposes the dialog.
     */
    private void doSave(){
        try {
            sp.execute(prepaid.getDataSet().getString("prepaiditemid"));
            
            prepaid.saveChanges();
            UIMgr.showMessageDialog("Saved, OK !", this);

            dispose();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Save Gagal !", ex, this, logger);
        }
    }

    /**
     * Creates the dialog lazily. The same object is returned even after dispose(), so its table
     * keeps the last row unless doNew or doEdit is called again.
     */
    public static synchronized DlgPrepaid getInstance() {
        if (singleton == null) {
            singleton = new DlgPrepaid();
        }

        return singleton;
    }

    /**
     * Creates the controls, binds the editors to prepaid's data set under column names taken from
     * NbBundle, wires the two buttons, and lays out a form panel above a button row.
     */
    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        pikItem1 = new com.galdenix.bee.ui.myswing.PikItem();
        bTextInteger1 = new BTextInteger();
        jScrollPane1 = new JScrollPane();
        jdbTextArea1 = new JdbTextArea();
        pikItemPrepaid1 = new PikItemPrepaid();
        btnOK1 = new BtnOK();
        btnCancel1 = new BtnCancel();

        // Closing with the window button disposes the dialog; it does not go through Cancel().
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        jLabel8.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); 
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText(NbBundle.getMessage(DlgPrepaid.class, "DlgPrepaid.jLabel8.text")); 

        jLabel9.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); 
        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText(NbBundle.getMessage(DlgPrepaid.class, "DlgPrepaid.jLabel9.text")); 

        jLabel10.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); 
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText(NbBundle.getMessage(DlgPrepaid.class, "DlgPrepaid.jLabel10.text")); 

        jLabel11.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); 
        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText(NbBundle.getMessage(DlgPrepaid.class, "DlgPrepaid.jLabel11.text")); 

        // The bound column name comes from the resource bundle, not from code, so renaming a table
        // column means editing that bundle key.
        pikItem1.setColumnName(NbBundle.getMessage(DlgPrepaid.class, "DlgPrepaid.pikItem1.columnName_1")); 
        // Binding every editor to the same data set keeps them all on prepaid's current row.
        pikItem1.setDataSet(prepaid.getDataSet());
        pikItem1.setOpaque(false);

        bTextInteger1.setText(NbBundle.getMessage(DlgPrepaid.class, "DlgPrepaid.bTextInteger1.text")); 
        bTextInteger1.setColumnName(NbBundle.getMessage(DlgPrepaid.class, "DlgPrepaid.bTextInteger1.columnName_1")); 
        bTextInteger1.setDataSet(prepaid.getDataSet());

        jdbTextArea1.setColumns(20);
        jdbTextArea1.setRows(5);
        jdbTextArea1.setColumnName(NbBundle.getMessage(DlgPrepaid.class, "DlgPrepaid.jdbTextArea1.columnName_1")); 
        jdbTextArea1.setDataSet(prepaid.getDataSet());
        jScrollPane1.setViewportView(jdbTextArea1);

        // This picker also writes into prepaid's data set, under the column named by its bundle
        // key.
        pikItemPrepaid1.setColumnName(NbBundle.getMessage(DlgPrepaid.class, "DlgPrepaid.pikItemPrepaid1.columnName_1")); 
        pikItemPrepaid1.setDataSet(prepaid.getDataSet());
        pikItemPrepaid1.setOpaque(false);

        // Horizontally, the four labels share one column that grows to the widest label, and the
        // editors share a second column. pikItemPrepaid1 has a minimum width of 270.
        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabel10, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel9, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel8, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(bTextInteger1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pikItemPrepaid1, GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE)
                    .addComponent(pikItem1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(28, Short.MAX_VALUE))
        );
        // Editors and labels are stacked in two separate sequences. Labels line up with
        // pikItemPrepaid1, pikItem1, bTextInteger1 and jScrollPane1 only through the fixed gaps of
        // 9, 11 and 11, so changing an editor's height can misalign its label.
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                        .addComponent(pikItemPrepaid1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(9, 9, 9)
                        .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bTextInteger1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addGap(9, 9, 9)
                        .addComponent(jLabel9)
                        .addGap(11, 11, 11)
                        .addComponent(jLabel10)
                        .addGap(11, 11, 11)
                        .addComponent(jLabel11)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // OK goes straight to doSave, which decides whether the dialog closes.
        btnOK1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOK1ActionPerformed(evt);
            }
        });

        // Cancel delegates to the inherited Cancel() behaviour.
        btnCancel1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancel1ActionPerformed(evt);
            }
        });

        // The content pane puts the form panel on top and a button row below it. The row starts
        // with a stretchable gap of 0 to 192, which pushes Cancel and then OK to the right edge.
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
        // The buttons share one baseline, and the gap above them can grow, so any extra height
        // lands between the form and the buttons.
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

        // Sizes the dialog to its preferred layout size. The constructor depends on this having
        // run before it centres the dialog.
        pack();
    }

    private void btnOK1ActionPerformed(ActionEvent evt) {
        doSave();
    }

    private void btnCancel1ActionPerformed(ActionEvent evt) {
        Cancel();
    }

}
