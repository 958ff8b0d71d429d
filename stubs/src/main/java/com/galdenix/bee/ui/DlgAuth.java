package com.galdenix.bee.ui;

import java.util.Date;

/** Stand-in of the host's authorization dialog: sign-in is plain, so each request is granted to the user at once. */
public class DlgAuth {
    private static final DlgAuth singleton = new DlgAuth();
    private String selectedID;

    public static DlgAuth getInstance() {
        return singleton;
    }

    public void showAuth(String title, String objid, String right, Date date) {
        selectedID = getUsr();
    }

    public String getSelectedID() {
        return selectedID;
    }

    public String getUsr() {
        return System.getProperty("user.name");
    }
}
