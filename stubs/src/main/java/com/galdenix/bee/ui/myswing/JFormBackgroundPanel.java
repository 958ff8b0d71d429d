package com.galdenix.bee.ui.myswing;

import javax.swing.JPanel;

/** Stand-in of the host's form background. */
public class JFormBackgroundPanel extends JPanel {
    public JFormBackgroundPanel() {
        setBackground(ComponentResources.DIALOG_BACKGROUND);
    }
}
