package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Stand-in (replacement of the Borland data library): a free row over some columns of a data set. */
public class DataRow extends ReadWriteRow {
    private final List<Column> cols;
    private final Object[] values;

    public DataRow(DataSet dataSet) {
        this(dataSet.columns());
    }

    public DataRow(DataSet dataSet, String column) {
        this(dataSet, new String[] {column});
    }

    public DataRow(DataSet dataSet, String[] columns) {
        this(Arrays.stream(columns).map(dataSet::getColumn).collect(Collectors.toList()));
    }

    private DataRow(List<Column> columns) {
        cols = new ArrayList<>(columns);
        values = new Object[cols.size()];
    }

    List<Column> columns() { return cols; }
    Object value(int ordinal) { return values[ordinal]; }
    void put(int ordinal, Object value) { values[ordinal] = value; }
}
