package com.galdenix.bee.ui.myswing;

import javax.swing.JButton;

/** Stand-in of the host's OK button. */
public class BtnOK extends JButton {
    public BtnOK() {
        super("OK");
    }
}
