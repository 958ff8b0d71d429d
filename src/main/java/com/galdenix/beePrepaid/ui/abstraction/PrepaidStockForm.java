package com.galdenix.beePrepaid.ui.abstraction;

import javax.swing.JInternalFrame;

/**
 * The prepaid stock form as the host sees it: its frame, and a refresh of its rows.
 */
public interface PrepaidStockForm {
    JInternalFrame getFormComponent();

    void doRefresh();
}
