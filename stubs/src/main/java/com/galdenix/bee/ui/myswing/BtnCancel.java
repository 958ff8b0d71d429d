package com.galdenix.bee.ui.myswing;

import javax.swing.JButton;

/** Stand-in of the host's Cancel button. */
public class BtnCancel extends JButton {
    public BtnCancel() {
        super("Batal");
    }
}
