package com.galdenix.lib.dx;

import com.borland.dx.dataset.Column;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in of the framework's table: a data set over one table. Load reads the resolvable
 * columns; saveChanges writes the inserted and changed rows with parameters.
 */
public class BTable {
    protected QueryDataSet dataset;
    private final BDM bdm;
    private final String tableName;
    private final String[] keys;

    public BTable(BDM bdm, String tableName, String keyColumns) {
        this.bdm = bdm;
        this.tableName = tableName;
        this.keys = keyColumns.split("\\s*,\\s*");
    }

    protected void createDataSet(Column[] cols) {
        dataset = new QueryDataSet();
        dataset.setColumns(cols);
    }

    public QueryDataSet getDataSet() {
        return dataset;
    }

    public String getString(String column) {
        return dataset.getString(column);
    }

    public void setString(String column, String value) {
        dataset.setString(column, value);
    }

    public void Load() throws Exception {
        Load(null);
    }

    /** Loads the rows that match an SQL condition, whose ? take the parameters. */
    public void Load(String filter, Object... params) throws Exception {
        List<String> cols = new ArrayList<>();
        for (int i = 0; i < dataset.getColumnCount(); i++) {
            if (dataset.getColumn(i).isResolvable()) {
                cols.add(dataset.getColumn(i).getColumnName());
            }
        }
        dataset.close();
        dataset.setQuery(new QueryDescriptor(bdm.getDatabase(), "select " + String.join(", ", cols)
                + " from " + tableName + (filter == null ? "" : " where " + filter)
                + " order by " + String.join(", ", keys), params));
        dataset.open();
    }

    public void LoadID(String id) throws Exception {
        Load(keys[0] + " = ?", id);
    }

    public void New() {
        dataset.insertRow();
    }

    public void saveChanges() throws Exception {
        saveChanges(true);
    }

    /**
     * Writes the pending rows. With commit, in a transaction of its own, after which the rows are
     * no longer pending; without, in the caller's, who resets the pending status after commit.
     */
    public void saveChanges(boolean commit) throws Exception {
        if (!commit) {
            write();
            return;
        }
        bdm.inTransaction(this::write);
        dataset.resetPendingStatus();
    }

    private void write() throws Exception {
        for (int r = 0; r < dataset.rowCount(); r++) {
            Object[] v = dataset.getRowValues(r), o = dataset.getOriginalValues(r);
            if (Arrays.equals(v, o)) {
                continue;
            }
            List<String> cols = new ArrayList<>();
            List<Object> vals = new ArrayList<>();
            for (int i = 0; i < v.length; i++) {
                if (dataset.getColumn(i).isResolvable()) {
                    cols.add(dataset.getColumn(i).getColumnName());
                    vals.add(v[i]);
                }
            }
            String sql;
            if (o == null) {
                sql = "insert into " + tableName + " (" + String.join(", ", cols) + ") values ("
                        + "?, ".repeat(cols.size() - 1) + "?)";
            } else {
                sql = "update " + tableName + " set " + String.join(" = ?, ", cols) + " = ? where "
                        + String.join(" = ? and ", keys) + " = ?";
                for (String k : keys) {
                    vals.add(o[dataset.ordinal(k)]);
                }
            }
            try (PreparedStatement ps = bdm.getDatabase().getJdbcConnection().prepareStatement(sql)) {
                for (int i = 0; i < vals.size(); i++) {
                    ps.setObject(i + 1, vals.get(i));
                }
                ps.executeUpdate();
            }
        }
    }
}
