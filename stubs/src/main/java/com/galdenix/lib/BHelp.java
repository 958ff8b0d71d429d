package com.galdenix.lib;

/** Stand-in of the framework's helpers. */
public class BHelp {
    /** The text as an SQL string literal, or NULL. */
    public static String QuoteSingle(String s) {
        return s == null ? "NULL" : "'" + s.replace("'", "''") + "'";
    }
}
