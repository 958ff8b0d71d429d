package com.galdenix.bee.ui.myswing;

/** Stand-in of the host's note and branch fields of a sale header. */
public class JNoteBranch extends Fields {
    public JNoteBranch() {
        super(1, "Keterangan", "Cabang");
    }

    public void setColumnNameNote(String c) { column("Keterangan", c); }
    public void setColumnNameBranch(String c) { column("Cabang", c); }
}
