package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in (replacement of the Borland data library): holds the columns and rows, and for each row
 * the values it was loaded with (none for an inserted row), until the pending status is reset.
 */
public class StorageDataSet extends DataSet {
    final List<Column> cols = new ArrayList<>();
    final List<Object[]> rows = new ArrayList<>();
    final List<Object[]> orig = new ArrayList<>();
    CalcFieldsListener calcListener;
    final List<ColumnChangeListener> changeListeners = new ArrayList<>();

    public StorageDataSet() {
        store = this;
    }

    private int defined;

    public void setColumns(Column[] columns) {
        cols.clear();
        cols.addAll(Arrays.asList(columns));
        defined = columns.length;
        emptyAllRows();
    }

    /** Drops the rows, and the columns a query added (those set with setColumns stay). */
    protected void dropQueryColumns() {
        cols.subList(defined, cols.size()).clear();
        emptyAllRows();
    }

    /** Adds a column; only while there are no rows (after dropQueryColumns). */
    protected void addColumn(Column column) {
        cols.add(column);
    }

    /** Adds a row as loaded from the table (not pending), its values converted to the column types. */
    protected void loadRow(Object[] values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = cols.get(i).coerce(values[i]);
        }
        rows.add(values);
        orig.add(values.clone());
    }

    public Object[] getRowValues(int r) { return rows.get(r); }

    /** The values the row was loaded or last saved with; null for an inserted row. */
    public Object[] getOriginalValues(int r) { return orig.get(r); }

    public void resetPendingStatus() {
        for (int i = 0; i < rows.size(); i++) {
            orig.set(i, rows.get(i).clone());
        }
    }

    @Override
    public void open() {
        for (row = 0; row < rows.size(); row++) {
            calc(this);
        }
        super.open();
    }

    void calc(DataSet cursor) {
        if (calcListener == null || cursor.row < 0) {
            return;
        }
        DataRow dr = new DataRow(cursor);
        calcListener.calcFields(cursor, dr, true);
        Object[] r = rows.get(cursor.row);
        for (int i = 0; i < cols.size(); i++) {
            if (cols.get(i).getCalcType() == Column.CALC) {
                r[i] = dr.value(i);
            }
        }
    }
}
