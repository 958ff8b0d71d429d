package com.galdenix.bee.bl.rptsource;

import com.borland.dx.dataset.DataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in of the host's report rows: per line the header's and the line's values as text, then empty rows. */
public class MapSourceFactory {
    public static Collection<Map<String, ?>> createDataSource(DataSet master, DataSet detail, int copies, int emptyRows) {
        List<Map<String, ?>> rows = new ArrayList<>();
        for (int c = 0; c < copies; c++) {
            for (int r = 0; detail.goToRow(r); r++) {
                Map<String, Object> row = new HashMap<>();
                for (DataSet ds : new DataSet[] {master, detail}) {
                    for (int i = 0; i < ds.getColumnCount(); i++) {
                        row.put(ds.getColumn(i).getColumnName(), ds.getString(ds.getColumn(i).getColumnName()));
                    }
                }
                rows.add(row);
            }
            for (int e = 0; e < emptyRows; e++) {
                rows.add(new HashMap<>());
            }
        }
        return rows;
    }
}
