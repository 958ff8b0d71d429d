package com.galdenix.bee.confui;

import java.io.File;

/** Stand-in of the host's report files: they lie in the class path under /reports. */
public class FileInfo {
    private static final FileInfo singleton = new FileInfo();

    public static FileInfo getInstance() {
        return singleton;
    }

    public String createReportPath(String module, String group, String file) throws Exception {
        return new File(FileInfo.class.getResource("/reports/" + file).toURI()).getPath();
    }
}
