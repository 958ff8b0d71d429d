package com.galdenix.lib.dbswing;

import com.borland.dbswing.JdbTextField;

/** Stand-in of the framework's date picker: a date field (yyyy-mm-dd) bound to a column. */
public class JBDatePicker extends JdbTextField {
}
