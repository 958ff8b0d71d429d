package com.galdenix.lib.security;

import java.util.Date;

/** Stand-in of the framework's sign-in and rights: a sign-in service, so plain; every right is granted. */
public class BAuthMgr {
    private static final BAuthMgr singleton = new BAuthMgr();

    public static BAuthMgr getDefault() {
        return singleton;
    }

    public boolean getAuth(String objid, String right) {
        return true;
    }

    public void setTransDate(Date date) {
    }
}
