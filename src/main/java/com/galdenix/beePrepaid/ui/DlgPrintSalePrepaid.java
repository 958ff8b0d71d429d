package com.galdenix.beePrepaid.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.lib.dbswing.JBDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Asks how a prepaid sale is printed: previewed or not, with the templates of this computer or the
 * shared ones. getPrint is true only when Print closed the dialog.
 */
public class DlgPrintSalePrepaid extends JBDialog {

    private static DlgPrintSalePrepaid singleton = null;
    private final JCheckBox chkPreview = new JCheckBox(NbBundle.getMessage(DlgPrintSalePrepaid.class, "DlgPrintSalePrepaid.chkPreview.text"), true);
    private final JCheckBox chkLocal = new JCheckBox(NbBundle.getMessage(DlgPrintSalePrepaid.class, "DlgPrintSalePrepaid.chkLocal.text"));
    private boolean print;

    public DlgPrintSalePrepaid() {
        super(ScreenManager.getParent(), NbBundle.getMessage(DlgPrintSalePrepaid.class, "DlgPrintSalePrepaid.title"));
        initComponents();
        ScreenManager.setCenter(this);
    }

    public static synchronized DlgPrintSalePrepaid getInstance() {
        if (singleton == null) {
            singleton = new DlgPrintSalePrepaid();
        }
        return singleton;
    }

    public boolean getPrv() {
        return chkPreview.isSelected();
    }

    public boolean getIsLocal() {
        return chkLocal.isSelected();
    }

    public boolean getPrint() {
        return print;
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            print = false;
        }
        super.setVisible(visible);
    }

    private void initComponents() {
        JPanel options = new JPanel(new GridLayout(0, 1));
        options.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        options.add(chkPreview);
        options.add(chkLocal);
        JButton btnPrint = new JButton(NbBundle.getMessage(DlgPrintSalePrepaid.class, "DlgPrintSalePrepaid.btnPrint.text"));
        BtnCancel btnCancel = new BtnCancel();
        btnPrint.addActionListener(evt -> {
            print = true;
            setVisible(false);
        });
        btnCancel.addActionListener(evt -> Cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnCancel);
        buttons.add(btnPrint);
        getContentPane().add(options, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setMinimumSize(new Dimension(320, 0));
        pack();
    }
}
