package com.galdenix.bee.confui;

/** Stand-in of the host's configuration: tag values from system properties "conf.TAG". */
public class ConfMgr {
    private static final ConfMgr singleton = new ConfMgr();

    public static ConfMgr getConfig() {
        return singleton;
    }

    public String getValByTag(String tag) {
        return System.getProperty("conf." + tag);
    }
}
