package com.galdenix.lib;

import java.awt.Component;
import java.awt.Container;

/** Stand-in of the framework's Swing helpers. */
public class BUtil {
    /** Enables or disables every control inside the container. */
    public static void setEnabledPanel(Container container, boolean enabled) {
        for (Component c : container.getComponents()) {
            c.setEnabled(enabled);
            if (c instanceof Container) {
                setEnabledPanel((Container) c, enabled);
            }
        }
    }
}
