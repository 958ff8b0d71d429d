package com.borland.dbswing;

import javax.swing.JLabel;

/** Stand-in (replacement of the Borland Swing controls): a label; the module shows fixed text in it. */
public class JdbLabel extends JLabel {
}
