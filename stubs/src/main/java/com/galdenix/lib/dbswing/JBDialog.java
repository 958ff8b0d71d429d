package com.galdenix.lib.dbswing;

import java.awt.Frame;
import javax.swing.JDialog;

/** Stand-in of the framework's dialog: modal; what was chosen is read after it closes, null when cancelled. */
public class JBDialog extends JDialog {
    private String selectedID;
    private Object selectedObject;

    public JBDialog(Frame owner, String title) {
        super(owner, title, true);
    }

    public String getSelectedID() { return selectedID; }
    public Object getSelectedObject() { return selectedObject; }
    protected void setSelectedID(String id) { selectedID = id; }
    protected void setSelectedObject(Object object) { selectedObject = object; }

    /** Opening starts with nothing chosen. */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            selectedID = null;
            selectedObject = null;
        }
        super.setVisible(visible);
    }

    public void Cancel() {
        selectedID = null;
        selectedObject = null;
        setVisible(false);
    }
}
