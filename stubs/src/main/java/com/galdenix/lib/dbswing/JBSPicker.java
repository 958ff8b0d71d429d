package com.galdenix.lib.dbswing;

/** Stand-in of the framework's picker whose dialog is set from outside; Close_Dialog runs when it closes. */
public class JBSPicker extends JBPicker {
    protected JBDialog dlg;

    public void setDialog(JBDialog dialog) {
        dlg = dialog;
    }

    @Override
    public JBDialog getDefaultDialog() {
        return dlg;
    }

    @Override
    protected void lookup() {
        dlg.setVisible(true);
        Close_Dialog();
    }

    protected void Close_Dialog() {
        if (dlg.getSelectedID() != null) {
            setKeyValue(dlg.getSelectedID());
        }
    }
}
