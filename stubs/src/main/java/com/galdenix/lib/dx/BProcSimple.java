package com.galdenix.lib.dx;

import java.sql.PreparedStatement;
import java.util.Arrays;

/** Stand-in of the framework's routine binding: execute() runs "select routine(?, ...)". */
public class BProcSimple {
    private final BDM bdm;
    private final String procName;
    private final String[] paramNames;
    private Object[] values;

    public BProcSimple(BDM bdm, String procName, String paramNames) {
        this.bdm = bdm;
        this.procName = procName;
        this.paramNames = paramNames.split("\\s*,\\s*");
    }

    protected void initParams() {
        values = new Object[paramNames.length];
    }

    public void paramSetString(String name, String value) {
        values[Arrays.asList(paramNames).indexOf(name)] = value;
    }

    public void execute() throws Exception {
        String sql = "select " + procName + "(" + "?, ".repeat(values.length - 1) + "?)";
        try (PreparedStatement ps = bdm.getDatabase().getJdbcConnection().prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            ps.execute();
        }
    }
}
