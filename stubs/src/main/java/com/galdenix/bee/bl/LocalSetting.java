package com.galdenix.bee.bl;

/** Stand-in of the host's settings of this computer: system property "local.KEY", e.g. -Dlocal.SALE_RPT=... */
public class LocalSetting {
    private static final LocalSetting singleton = new LocalSetting();

    public static LocalSetting getInstance() {
        return singleton;
    }

    public String getString(String key) {
        return System.getProperty("local." + key);
    }
}
