package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JCheckBox;

/** Stand-in (replacement of the Borland Swing controls): a JCheckBox bound to a column of a data set. */
public class JdbCheckBox extends JCheckBox {
    private final Binder binder = new Binder(this);

    public void setColumnName(String column) {
        binder.setColumnName(column);
    }

    public void setDataSet(DataSet dataSet) {
        binder.setDataSet(dataSet);
    }
}
