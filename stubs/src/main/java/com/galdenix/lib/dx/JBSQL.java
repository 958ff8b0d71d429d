package com.galdenix.lib.dx;

import com.borland.dx.dataset.Column;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dbswing.JBPicker;

import java.util.HashMap;

/** Stand-in of the framework's SQL helpers: columns by name, and the clauses of a query text. */
public class JBSQL {
    public static HashMap<String, Column> ColumnsToHashMap(Column[] cols) {
        HashMap<String, Column> map = new HashMap<>();
        for (Column c : cols) {
            map.put(c.getColumnName(), c);
        }
        return map;
    }

    /** Makes the column calculated: filled by the calc listener, never read from or written to the table. */
    public static void setCalc(Column col) {
        col.setCalcType(Column.CALC);
    }

    /** Adds "field = key" when the picker holds a key. */
    public static void ANDFilterPicker(StringBuffer filter, String field, JBPicker picker) {
        if (picker.getKeyValue() != null) {
            ANDFilter(filter, field + " = " + BHelp.QuoteSingle(picker.getKeyValue()));
        }
    }

    public static void ANDFilter(StringBuffer filter, String condition) {
        filter.append(filter.length() > 0 ? " AND " : "").append(condition);
    }

    public static void setWHERE(StringBuffer query, StringBuffer filter) {
        if (filter.length() > 0) {
            query.append(" WHERE ").append(filter);
        }
    }

    public static void setGROUPBY(StringBuffer query, String columns) {
        query.append(" GROUP BY ").append(columns);
    }

    public static void setORDERBY(StringBuffer query, String columns) {
        query.append(" ORDER BY ").append(columns);
    }
}
