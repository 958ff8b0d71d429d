package com.galdenix.bee.ui.myswing;

import java.awt.Font;
import javax.swing.JLabel;

/** Stand-in of the host's form heading. */
public class JFormLabel extends JLabel {
    public JFormLabel() {
        setFont(new Font(Font.SANS_SERIF, Font.BOLD, 16));
        setHorizontalAlignment(RIGHT);
    }
}
