package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TooManyListenersException;

/**
 * Stand-in (replacement of the Borland data library): a cursor over the rows of a storage. Setting a
 * column recalculates the row's calculated columns, then tells the column-change listeners and
 * whoever watches the data (bound controls).
 */
public abstract class DataSet extends ReadWriteRow {
    StorageDataSet store;
    int row = -1;
    boolean open;
    private final List<Runnable> watchers = new ArrayList<>();

    List<Column> columns() { return store.cols; }

    Object value(int ordinal) {
        return row < 0 || row >= store.rows.size() ? null : store.rows.get(row)[ordinal];
    }

    void put(int ordinal, Object value) {
        if (row < 0 || row >= store.rows.size()) {
            throw new DataSetException("No current row", null);
        }
        store.rows.get(row)[ordinal] = value;
        Column c = columns().get(ordinal);
        if (c.getCalcType() != Column.CALC) {
            store.calc(this);
            for (ColumnChangeListener l : new ArrayList<>(store.changeListeners)) {
                l.changed(this, c, new Variant(value));
            }
        }
        notifyWatchers();
    }

    public void open() {
        open = true;
        row = rowCount() > 0 ? 0 : -1;
        notifyWatchers();
    }

    public void close() { open = false; }
    public boolean isOpen() { return open; }
    public int rowCount() { return store.rows.size(); }
    public int getRow() { return row; }
    public StorageDataSet getStorageDataSet() { return store; }

    public boolean goToRow(int r) {
        if (r < 0 || r >= rowCount()) {
            return false;
        }
        row = r;
        notifyWatchers();
        return true;
    }

    /** Appends an empty row and makes it current; it is written as an insert. */
    public void insertRow() {
        store.rows.add(new Object[columns().size()]);
        store.orig.add(null);
        row = rowCount() - 1;
        store.calc(this);
        notifyWatchers();
    }

    public void emptyAllRows() {
        store.rows.clear();
        store.orig.clear();
        row = -1;
        notifyWatchers();
    }

    /** Moves to the first row whose values equal those of the key row. */
    public boolean locate(ReadRow key, int options) {
        int r = find(key);
        return r >= 0 && goToRow(r);
    }

    /** Copies the first row that matches the key into result, without moving. */
    public boolean lookup(ReadRow key, DataRow result, int options) {
        int r = find(key);
        for (int i = 0; r >= 0 && i < result.getColumnCount(); i++) {
            result.put(i, store.rows.get(r)[ordinal(result.getColumn(i).getColumnName())]);
        }
        return r >= 0;
    }

    private int find(ReadRow key) {
        int[] ords = new int[key.getColumnCount()];
        for (int i = 0; i < ords.length; i++) {
            ords[i] = ordinal(key.getColumn(i).getColumnName());
        }
        search:
        for (int r = 0; r < rowCount(); r++) {
            for (int i = 0; i < ords.length; i++) {
                if (!Objects.equals(store.rows.get(r)[ords[i]], key.value(i))) {
                    continue search;
                }
            }
            return r;
        }
        return -1;
    }

    public void addCalcFieldsListener(CalcFieldsListener l) throws TooManyListenersException {
        if (store.calcListener != null) {
            throw new TooManyListenersException();
        }
        store.calcListener = l;
    }

    public void addColumnChangeListener(ColumnChangeListener l) {
        store.changeListeners.add(l);
    }

    /** Runs r after every change of the rows, their values or the current row. */
    public void addDataChangeListener(Runnable r) {
        watchers.add(r);
    }

    void notifyWatchers() {
        for (Runnable r : new ArrayList<>(watchers)) {
            r.run();
        }
    }
}
