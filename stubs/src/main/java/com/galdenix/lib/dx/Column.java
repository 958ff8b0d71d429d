package com.galdenix.lib.dx;

/** Stand-in of the framework's column: a data column made by name, caption and type. */
public class Column extends com.borland.dx.dataset.Column {
    public Column(String columnName, String caption, int dataType) {
        super(columnName, caption, dataType);
    }
}
