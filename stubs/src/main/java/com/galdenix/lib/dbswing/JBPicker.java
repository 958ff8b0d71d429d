package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Stand-in of the framework's picker: a key field, a button that opens the lookup dialog and the
 * key's description. Given a data set and column, it shows and writes that column.
 */
public class JBPicker extends JPanel {
    private final JTextField key = new JTextField(7);
    private final JButton button = new JButton("...");
    private final JLabel description = new JLabel();
    private final List<ActionListener> listeners = new ArrayList<>();
    private DataSet dataSet;
    private String column, value;

    public JBPicker() {
        super(new BorderLayout(2, 0));
        add(key, BorderLayout.WEST);
        add(description, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
        button.setMargin(new java.awt.Insets(0, 2, 0, 2));
        key.addActionListener(e -> setKeyValue(key.getText()));
        key.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (!key.getText().equals(value == null ? "" : value)) {
                    setKeyValue(key.getText());
                }
            }
        });
        button.addActionListener(e -> lookup());
    }

    public void setColumnName(String column) {
        this.column = column;
        show(null);
    }

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        dataSet.addDataChangeListener(() -> show(null));
        show(null);
    }

    private boolean bound() {
        return dataSet != null && column != null && dataSet.hasColumn(column);
    }

    /** Shows the given key, or the bound column's value when none is given. */
    private void show(String v) {
        if (v == null && !bound()) {
            return;
        }
        v = v != null ? v : dataSet.getString(column);
        String shown = v.trim().isEmpty() ? null : v.trim();
        if (!Objects.equals(shown, value) || !key.getText().equals(shown == null ? "" : shown)) {
            value = shown;
            key.setText(shown == null ? "" : shown);
            description.setText(shown == null ? "" : getDescription(shown));
        }
    }

    /** The key, or null when empty. */
    public String getKeyValue() {
        return value;
    }

    public void setKeyValue(String id) {
        show(id == null ? "" : id);
        if (bound() && dataSet.getRow() >= 0 && !dataSet.getString(column).equals(value == null ? "" : value)) {
            dataSet.setString(column, value);
        }
        for (ActionListener l : listeners) {
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "key"));
        }
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    protected String getDescription(String id) {
        return "";
    }

    public JBDialog getDefaultDialog() {
        return null;
    }

    /** Opens the lookup dialog and takes what was chosen. */
    protected void lookup() {
        JBDialog dialog = getDefaultDialog();
        dialog.setVisible(true);
        if (dialog.getSelectedID() != null) {
            setKeyValue(dialog.getSelectedID());
        }
    }
}
