package com.galdenix.lib.dbswing;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** Stand-in of the framework's status bar: an empty line at the foot of a form. */
public class JBStatusbar extends JLabel {
    public JBStatusbar() {
        super(" ");
        setBorder(BorderFactory.createLoweredBevelBorder());
    }
}
