package com.galdenix.bee.commonservices.ui;

import javax.swing.JPanel;

/** Stand-in of the host's tab of the account-defaults settings. */
public abstract class AccDefaTabPanel extends JPanel {
    public abstract String getTabTitle();
    public abstract void loadTabData();
    public abstract boolean validateTabData();
    public abstract void saveTabData();
}
