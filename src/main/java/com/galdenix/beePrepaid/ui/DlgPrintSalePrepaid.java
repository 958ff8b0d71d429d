/*
 * A print options dialog with two check boxes, preview (selected at first) and local (unselected
 * at first), and a print flag that only the Print button sets. Each opening clears the flag, and
 * Print sets it and then hides the dialog. Cancel goes through the inherited Cancel and cannot
 * reach the private flag, so it leaves the flag false. getPrv and getIsLocal read the boxes live,
 * not a copy taken at close. getInstance reuses one dialog, so both boxes keep the last choice
 * from one print to the next.
 */
package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.ComponentResources;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.lib.dbswing.JBDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * Asks how a prepaid sale is printed: previewed or not, with the templates of this computer or the
 * shared ones. getPrint is true only when Print closed the dialog.
 */
public class DlgPrintSalePrepaid extends JBDialog {

    /**
     * Built on the first getInstance call. Because it is reused afterwards, the check box states
     * carry over between openings.
     */
    private static DlgPrintSalePrepaid singleton = null;
    /**
     * Cleared by setVisible(true) and set only by btnPrint1ActionPerformed. It is private, so
     * nothing inherited can change it.
     */
    private boolean print;
    private BtnCancel btnCancel1;
    private JButton btnPrint1;
    private JCheckBox chkLocal;
    private JCheckBox chkPreview;
    private JFormBackgroundPanel jFormBackgroundPanel1;

    /**
     * initComponents ends with pack(), so the dialog already has its size when it is handed to
     * ScreenManager.setCenter.
     */
    public DlgPrintSalePrepaid() {
        super(ScreenManager.getParent(), NbBundle.getMessage(DlgPrintSalePrepaid.class, "DlgPrintSalePrepaid.title"));

        initComponents();
        ScreenManager.setCenter(this);
        setBackground(ComponentResources.DIALOG_BACKGROUND);
    }

    public static synchronized DlgPrintSalePrepaid getInstance() {
        if (singleton == null) {
            singleton = new DlgPrintSalePrepaid();
        }

        return singleton;
    }

    /**
     * Reads the preview box at the time of the call. It starts selected, and nothing resets it
     * when the dialog reopens.
     */
    public boolean getPrv() {
        return chkPreview.isSelected();
    }

    /**
     * Reads the local box at the time of the call. It starts unselected and keeps whatever the
     * user last chose.
     */
    public boolean getIsLocal() {
        return chkLocal.isSelected();
    }

    public boolean getPrint() {
        return print;
    }

    @Override
    public void setVisible(boolean visible) {
        // The flag is cleared before super.setVisible, so a Print press made while the dialog is
        // showing is never overwritten by this reset. Hiding leaves the flag alone so it can still
        // be read after the dialog closes.
        if (visible) {
            print = false;
        }
        super.setVisible(visible);
    }

    /**
     * Creates the components and sets their fonts and bundle texts, then builds two GroupLayouts.
     * The check boxes are stacked in the background panel. Below the panel, Cancel and then Print
     * are pushed to the right by a gap that starts between 0 and 140 and can grow.
     */
    private void initComponents() {

        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        chkPreview = new JCheckBox();
        chkLocal = new JCheckBox();
        btnPrint1 = new JButton();
        btnCancel1 = new BtnCancel();

        chkPreview.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        // Preview is on by default; only the user changes it.
        chkPreview.setSelected(true);
        chkPreview.setText(NbBundle.getMessage(DlgPrintSalePrepaid.class, "DlgPrintSalePrepaid.chkPreview.text"));
        chkPreview.setOpaque(false);

        chkLocal.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        chkLocal.setText(NbBundle.getMessage(DlgPrintSalePrepaid.class, "DlgPrintSalePrepaid.chkLocal.text"));
        chkLocal.setOpaque(false);

        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        // The check boxes share a leading edge, and a trailing container gap that can stretch
        // keeps them left-aligned when the panel widens.
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(chkPreview)
                    .addComponent(chkLocal))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(chkPreview)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(chkLocal)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        btnPrint1.setText(NbBundle.getMessage(DlgPrintSalePrepaid.class, "DlgPrintSalePrepaid.btnPrint.text"));
        btnPrint1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPrint1ActionPerformed(evt);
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
                        .addGap(0, 140, Short.MAX_VALUE)
                        .addComponent(btnCancel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnPrint1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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
                    .addComponent(btnPrint1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnCancel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        pack();
    }

    private void btnPrint1ActionPerformed(ActionEvent evt) {
        // The flag must be set before the dialog hides, so that getPrint already answers true once
        // the dialog is no longer visible.
        print = true;
        setVisible(false);
    }

    private void btnCancel1ActionPerformed(ActionEvent evt) {
        // Uses the inherited Cancel; print keeps the false it was given when the dialog opened.
        Cancel();
    }
}
