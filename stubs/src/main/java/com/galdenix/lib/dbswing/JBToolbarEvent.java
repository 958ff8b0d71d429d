package com.galdenix.lib.dbswing;

import java.util.EventObject;

/** Stand-in of the framework's toolbar event. */
public class JBToolbarEvent extends EventObject {
    public JBToolbarEvent(Object source) {
        super(source);
    }
}
