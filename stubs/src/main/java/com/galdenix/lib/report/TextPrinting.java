package com.galdenix.lib.report;

/** Stand-in of the framework's text printing: a printer is a device, so this one writes the text to standard output. */
public class TextPrinting {
    private final String text;
    private String printer = "";

    public TextPrinting(String text) {
        this.text = text;
    }

    public void setPrint(String printer) {
        this.printer = printer;
    }

    public void setshowPrintDialog(boolean show) {
    }

    public void print() {
        System.out.println("[printer " + printer + "]\n" + text);
    }
}
