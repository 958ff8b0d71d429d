package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Date;

/**
 * Stand-in (replacement of the Borland data library): a named, typed column. A calculated or
 * non-resolvable column is never written to the table.
 */
public class Column {
    public static final int CALC = 1;
    private final String columnName;
    private String caption;
    private final int dataType;
    private boolean resolvable = true;
    private int calcType, visible = 1, width = 10;

    public Column(String columnName, String caption, int dataType) {
        this.columnName = columnName;
        this.caption = caption;
        this.dataType = dataType;
    }

    public String getColumnName() { return columnName; }
    public String getCaption() { return caption; }
    public void setCaption(String caption) { this.caption = caption; }
    public boolean isResolvable() { return resolvable && calcType != CALC; }
    public void setResolvable(boolean resolvable) { this.resolvable = resolvable; }
    public int getCalcType() { return calcType; }
    public void setCalcType(int calcType) { this.calcType = calcType; }
    /** Nothing to keep: the grid stand-in never edits a cell. */
    public void setEditable(boolean editable) { }
    public int getVisible() { return visible; }
    public void setVisible(int visible) { this.visible = visible; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }

    /** Converts a value, or its text, to this column's type; blank text of a non-string is null. */
    Object coerce(Object v) {
        if (v == null || dataType == Variant.STRING) {
            return v == null || v instanceof String ? v : ReadRow.text(v);
        }
        String s = v.toString().trim();
        if (s.isEmpty()) {
            return null;
        }
        switch (dataType) {
            case Variant.BIGDECIMAL: return v instanceof BigDecimal ? v : new BigDecimal(s.replace(",", ""));
            case Variant.SHORT: return v instanceof Number ? ((Number) v).shortValue() : Short.valueOf(s);
            case Variant.INT: return v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(s);
            case Variant.BOOLEAN: return v instanceof Boolean ? v : Boolean.valueOf(s);
            case Variant.DATE: return v instanceof java.util.Date ? new Date(((java.util.Date) v).getTime()) : Date.valueOf(s);
            default: return v;
        }
    }
}
