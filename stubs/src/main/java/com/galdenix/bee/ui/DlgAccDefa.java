package com.galdenix.bee.ui;

import com.galdenix.bee.commonservices.ui.AccDefaTabPanel;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** Stand-in of the host's account-defaults settings, plain: the tabs loaded on opening; OK saves the valid ones. */
public class DlgAccDefa extends JDialog {
    public DlgAccDefa(AccDefaTabPanel... tabs) {
        super(ScreenManager.getParent(), "Akun Default", true);
        JTabbedPane pane = new JTabbedPane();
        for (AccDefaTabPanel tab : tabs) {
            tab.loadTabData();
            pane.addTab(tab.getTabTitle(), tab);
        }
        BtnOK ok = new BtnOK();
        BtnCancel cancel = new BtnCancel();
        ok.addActionListener(e -> {
            for (AccDefaTabPanel tab : tabs) {
                if (tab.validateTabData()) {
                    tab.saveTabData();
                }
            }
            dispose();
        });
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(ok);
        add(pane, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        pack();
        ScreenManager.setCenter(this);
    }
}
