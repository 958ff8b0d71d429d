package com.galdenix.bee.ui;

import java.io.File;

/** Stand-in of the host's images: the company logo file. */
public class imageMgr {
    private static final imageMgr singleton = new imageMgr();

    public static imageMgr getInstance() {
        return singleton;
    }

    public File getFile() {
        return new File(System.getProperty("user.dir"), "logo.png");
    }
}
