package com.borland.dx.dataset;

/** Stand-in (replacement of the Borland data library): told after a column of the current row is set. */
public interface ColumnChangeListener {
    void changed(DataSet dataSet, Column column, Variant value);
}
