package com.galdenix.beePrepaid.ui.abstraction;

import javax.swing.JInternalFrame;

/**
 * The prepaid sale form as the host sees it: its frame.
 */
public interface SalePrepaidForm {
    JInternalFrame getFormComponent();
}
