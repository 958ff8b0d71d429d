package com.galdenix.bee.ui.myswing;

import java.awt.Color;

/** Stand-in of the host's look. */
public class ComponentResources {
    public static final Color DIALOG_BACKGROUND = new Color(236, 236, 228);
}
