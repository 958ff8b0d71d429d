package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Stand-in (replacement of the Borland data library): open() runs the query and loads its rows.
 * Result columns fill the columns of the same name; the others are added with the result's type,
 * and dropped again at the next open.
 */
public class QueryDataSet extends StorageDataSet {
    private QueryDescriptor query;

    public void setQuery(QueryDescriptor query) {
        this.query = query;
    }

    @Override
    public void open() {
        if (query != null) {
            load();
        }
        super.open();
    }

    private void load() {
        try (PreparedStatement ps = query.getDatabase().getJdbcConnection().prepareStatement(query.getQueryString())) {
            for (int i = 0; i < query.getParameters().length; i++) {
                ps.setObject(i + 1, query.getParameters()[i]);
            }
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            dropQueryColumns();
            int[] map = new int[md.getColumnCount()];
            for (int i = 0; i < map.length; i++) {
                String name = md.getColumnLabel(i + 1);
                if (!hasColumn(name)) {
                    addColumn(new Column(name, name, typeOf(md.getColumnType(i + 1))));
                }
                map[i] = ordinal(name);
            }
            while (rs.next()) {
                Object[] values = new Object[getColumnCount()];
                for (int i = 0; i < map.length; i++) {
                    values[map[i]] = rs.getObject(i + 1);
                }
                loadRow(values);
            }
        } catch (SQLException ex) {
            throw new DataSetException(ex.getMessage(), ex);
        }
    }

    private static int typeOf(int sqlType) {
        switch (sqlType) {
            case Types.SMALLINT: return Variant.SHORT;
            case Types.INTEGER: return Variant.INT;
            case Types.NUMERIC: case Types.DECIMAL: return Variant.BIGDECIMAL;
            case Types.BIT: case Types.BOOLEAN: return Variant.BOOLEAN;
            case Types.DATE: return Variant.DATE;
            // Every other SQL type, including timestamps, doubles and bigints, becomes a text
            // column in this stub, whereas the Borland library gives those their own Variant
            // types.
            default: return Variant.STRING;
        }
    }
}
