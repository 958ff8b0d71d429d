package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/** Stand-in of the framework's grid: the rows of a data set, its visible columns under their captions. */
public class JBdbTable extends JTable {
    private DataSet dataSet;

    /** Shows the data set; given again, it shows it anew (its captions may have changed). */
    public void setDataSet(DataSet dataSet) {
        if (dataSet != this.dataSet) {
            dataSet.addDataChangeListener(this::refresh);
        }
        this.dataSet = dataSet;
        refresh();
    }

    private void refresh() {
        List<Integer> cols = new ArrayList<>();
        for (int i = 0; i < dataSet.getColumnCount(); i++) {
            if (dataSet.getColumn(i).getVisible() != 0) {
                cols.add(i);
            }
        }
        setModel(new AbstractTableModel() {
            public int getRowCount() { return dataSet.rowCount(); }
            public int getColumnCount() { return cols.size(); }
            public String getColumnName(int c) { return dataSet.getColumn(cols.get(c)).getCaption(); }
            public Object getValueAt(int r, int c) {
                Object v = dataSet.getStorageDataSet().getRowValues(r)[cols.get(c)];
                return v instanceof BigDecimal ? ((BigDecimal) v).stripTrailingZeros().toPlainString() : v;
            }
        });
        for (int c = 0; c < cols.size(); c++) {
            getColumnModel().getColumn(c).setPreferredWidth(dataSet.getColumn(cols.get(c)).getWidth() * 8);
        }
    }
}
