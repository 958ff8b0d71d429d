package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Stand-in (replacement of the Borland Swing controls): ties a text control or check box to a column.
 * It shows the current row's value and writes each edit back as it is made; a text that does not
 * (yet) fit the column's type is not written, and is put back when the control loses focus.
 */
class Binder implements DocumentListener {
    private final JComponent control;
    private DataSet dataSet;
    private String column;
    private boolean busy;

    Binder(JComponent control) {
        this.control = control;
        if (control instanceof JTextComponent) {
            ((JTextComponent) control).getDocument().addDocumentListener(this);
            control.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    show();
                }
            });
        } else {
            ((AbstractButton) control).addActionListener(e -> write());
        }
    }

    void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        dataSet.addDataChangeListener(this::show);
        show();
    }

    void setColumnName(String column) {
        this.column = column;
        show();
    }

    private boolean bound() {
        return dataSet != null && column != null && dataSet.hasColumn(column);
    }

    void show() {
        if (busy || dataSet == null) {
            return;
        }
        busy = true;
        try {
            if (control instanceof JTextComponent) {
                String v = bound() ? dataSet.getString(column) : "";
                if (!((JTextComponent) control).getText().equals(v)) {
                    ((JTextComponent) control).setText(v);
                }
            } else if (bound()) {
                ((AbstractButton) control).setSelected(dataSet.getBoolean(column));
            }
        } finally {
            busy = false;
        }
    }

    private void write() {
        if (busy || !bound() || dataSet.getRow() < 0) {
            return;
        }
        busy = true;
        try {
            if (control instanceof JTextComponent) {
                String v = ((JTextComponent) control).getText();
                if (!v.equals(dataSet.getString(column))) {
                    dataSet.setString(column, v);
                }
            } else {
                dataSet.setBoolean(column, ((AbstractButton) control).isSelected());
            }
        } catch (RuntimeException ex) {
            // not a value of the column's type (yet)
        } finally {
            busy = false;
        }
    }

    public void insertUpdate(DocumentEvent e) { write(); }
    public void removeUpdate(DocumentEvent e) { write(); }
    public void changedUpdate(DocumentEvent e) { write(); }
}
