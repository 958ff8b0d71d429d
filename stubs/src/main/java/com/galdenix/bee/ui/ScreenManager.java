package com.galdenix.bee.ui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;

/** Stand-in of the host's screen helpers: the main window owns the dialogs. */
public class ScreenManager {
    private static Frame parent;

    public static Frame getParent() { return parent; }
    public static void setParent(Frame frame) { parent = frame; }
    public static void setCenter(Window window) { window.setLocationRelativeTo(parent); }
    public static void setCursorThinking(Component c) { c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); }
    public static void setCursorDefault(Component c) { c.setCursor(Cursor.getDefaultCursor()); }
}
