package com.galdenix.bee.ui.myswing;

import com.borland.dbswing.JdbTextField;
import com.borland.dx.dataset.DataSet;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Stand-in helper of the host's field groups: labelled fields, each bound to a column of one data set. */
class Fields extends JPanel {
    final Map<String, JdbTextField> fields = new LinkedHashMap<>();

    Fields(int pairsPerRow, String... labels) {
        super(new GridLayout(0, 2 * pairsPerRow, 4, 2));
        setOpaque(false);
        for (String label : labels) {
            JdbTextField f = new JdbTextField();
            fields.put(label, f);
            add(new JLabel(label));
            add(f);
        }
    }

    void column(String label, String column) {
        fields.get(label).setColumnName(column);
    }

    public void setDataSet(DataSet dataSet) {
        fields.values().forEach(f -> f.setDataSet(dataSet));
    }
}
