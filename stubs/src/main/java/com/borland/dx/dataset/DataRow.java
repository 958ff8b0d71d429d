package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (replacement of the Borland data library): a free row over some columns of a data set. */
public class DataRow extends ReadWriteRow {
    private final List<Column> cols = new ArrayList<>();
    private final Object[] values;

    public DataRow(DataSet dataSet) {
        this(dataSet, dataSet.columns().stream().map(Column::getColumnName).toArray(String[]::new));
    }

    public DataRow(DataSet dataSet, String column) {
        this(dataSet, new String[] {column});
    }

    public DataRow(DataSet dataSet, String[] columns) {
        for (String c : columns) {
            cols.add(dataSet.getColumn(c));
        }
        values = new Object[cols.size()];
    }

    List<Column> columns() { return cols; }
    Object value(int ordinal) { return values[ordinal]; }
    void put(int ordinal, Object value) { values[ordinal] = value; }
}
