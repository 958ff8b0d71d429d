package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dbswing.JBSPicker;

/** Stand-in of the host's item picker of sale lines; the module reads its texts. */
public class SPikItem extends JBSPicker {
}
