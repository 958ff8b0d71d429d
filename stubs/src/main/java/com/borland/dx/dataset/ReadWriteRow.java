package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Date;

/** Stand-in (replacement of the Borland data library): typed writes of a row by column name. */
public abstract class ReadWriteRow extends ReadRow {
    abstract void put(int ordinal, Object value);

    /** Sets a value of any type; it is converted to the column's type (text is parsed). */
    public void setObject(String name, Object value) {
        int i = ordinal(name);
        put(i, columns().get(i).coerce(value));
    }

    public void setString(String name, String value) { setObject(name, value); }
    public void setBigDecimal(String name, BigDecimal value) { setObject(name, value); }
    public void setBoolean(String name, boolean value) { setObject(name, value); }
    public void setShort(String name, short value) { setObject(name, value); }
    public void setDate(String name, Date value) { setObject(name, value); }
}
