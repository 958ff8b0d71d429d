package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

/**
 * Stand-in (replacement of the Borland data library): typed reads of a row by column name, which
 * is matched without regard to case. A null string reads as "".
 */
public abstract class ReadRow {
    abstract List<Column> columns();

    abstract Object value(int ordinal);

    static String text(Object v) {
        return v == null ? "" : v instanceof BigDecimal ? ((BigDecimal) v).stripTrailingZeros().toPlainString() : v.toString();
    }

    public int getColumnCount() {
        return columns().size();
    }

    public Column getColumn(int ordinal) {
        return columns().get(ordinal);
    }

    public Column getColumn(String name) {
        return columns().get(ordinal(name));
    }

    public boolean hasColumn(String name) {
        return columns().stream().anyMatch(c -> c.getColumnName().equalsIgnoreCase(name));
    }

    /** The position of the column of that name. */
    public int ordinal(String name) {
        List<Column> cols = columns();
        for (int i = 0; i < cols.size(); i++) {
            if (cols.get(i).getColumnName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        throw new DataSetException("Column not found: " + name, null);
    }

    public Object getObject(String name) {
        return value(ordinal(name));
    }

    public String getString(String name) {
        return text(getObject(name));
    }

    public BigDecimal getBigDecimal(String name) {
        Object v = getObject(name);
        return v == null || v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(text(v));
    }

    public boolean getBoolean(String name) {
        return Boolean.TRUE.equals(getObject(name));
    }

    public Date getDate(String name) {
        return (Date) getObject(name);
    }

    public boolean isNull(String name) {
        return getObject(name) == null;
    }
}
