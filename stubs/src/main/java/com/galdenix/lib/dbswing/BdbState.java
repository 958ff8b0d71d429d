package com.galdenix.lib.dbswing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** Stand-in of the framework's form state (0 idle, 1 new, 2 opened): every setState fires "state". */
public class BdbState {
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        pcs.firePropertyChange("state", null, state);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(property, listener);
    }
}
