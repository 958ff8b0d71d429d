package com.galdenix.bee.ui.myswing;

import com.borland.dbswing.JdbTextField;

/** Stand-in of the host's number field: a right-aligned field bound to a column. */
public class BTextInteger extends JdbTextField {
    public BTextInteger() {
        setColumns(8);
        setHorizontalAlignment(RIGHT);
    }
}
