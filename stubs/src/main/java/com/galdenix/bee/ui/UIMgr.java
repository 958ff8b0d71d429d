package com.galdenix.bee.ui;

import java.awt.Component;
import javax.swing.JOptionPane;

import org.slf4j.Logger;

/** Stand-in of the host's message dialogs. */
public class UIMgr {
    public static void showMessageDialog(String message) {
        showMessageDialog(message, ScreenManager.getParent());
    }

    public static void showMessageDialog(String message, Component parent) {
        JOptionPane.showMessageDialog(parent, message, "Informasi", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showErrorDialog(String message) {
        JOptionPane.showMessageDialog(ScreenManager.getParent(), message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void showErrorDialog(String message, Exception ex, Logger logger) {
        showErrorDialog(message, ex, ScreenManager.getParent(), logger);
    }

    /** The message with the exception's own text under it. */
    public static void showErrorDialog(String message, Exception ex, Component parent, Logger logger) {
        logger.warn(message + " " + ex.getMessage());
        JOptionPane.showMessageDialog(parent, message + "\n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void showReportErrorDialog(int code, Exception ex, Logger logger) {
        showErrorDialog("Report gagal dibuat !", ex, logger);
    }

    /** JOptionPane.YES_OPTION (0) or NO_OPTION. */
    public static int YesNo(String message) {
        return YesNo("Konfirmasi", message);
    }

    public static int YesNo(String title, String message) {
        return JOptionPane.showConfirmDialog(ScreenManager.getParent(), message, title, JOptionPane.YES_NO_OPTION);
    }
}
