package com.galdenix.bee.bl;

import com.galdenix.lib.dx.BDM;

/** Stand-in of the host's settings: the rows of table reg, read at each call. */
public class Reg {
    private static final Reg singleton = new Reg();

    public static Reg getInstance() {
        return singleton;
    }

    /** The setting's text, or null when it is not set. */
    public String getValueString(String id) {
        try {
            Object v = BDM.getDefault().getValue("select regval from reg where regid = ?", id);
            return v == null ? null : v.toString();
        } catch (Exception ex) {
            return null;
        }
    }

    public boolean getValueBoolean(String id) {
        return Boolean.parseBoolean(getValueString(id));
    }

    public boolean getValueBooleanDefaultTrue(String id) {
        return getValueString(id) == null || getValueBoolean(id);
    }

    public boolean getValueBooleanDefaultFalse(String id) {
        return getValueBoolean(id);
    }

    public int getValueInt(String id) {
        String v = getValueString(id);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    public short getValueShort(String id) {
        return (short) getValueInt(id);
    }
}
