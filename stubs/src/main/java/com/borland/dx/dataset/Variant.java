package com.borland.dx.dataset;

/** Stand-in (replacement of the Borland data library): a column value, and the type codes of columns. */
public class Variant {
    public static final int SHORT = 3, INT = 4, BIGDECIMAL = 10, BOOLEAN = 11, DATE = 13, STRING = 16;
    private final Object value;

    public Variant(Object value) {
        this.value = value;
    }

    public String getString() {
        return ReadRow.text(value);
    }
}
