/*
 * process runs every subreport before filling its own rows, so each subreport's text exists for
 * substitution; getTextString, Preview and Print show only what the last process call stored,
 * empty before any.
 */
package com.galdenix.lib.report;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dx.BDM;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Stand-in of the framework's text report: the template is written once per row of the data set,
 * a {column} mark taking that row's value and a {NAME} mark the text of the subreport so named.
 */
public class BTextReport {
    private final String name, template;
    private final DataSet dataSet;
    private final List<BTextReport> subReports = new ArrayList<>();
    private String text = "";

    public BTextReport(BDM bdm, String name, String template, DataSet dataSet) {
        this.name = name;
        this.template = template == null ? "" : template;
        this.dataSet = dataSet;
    }

    public void addSubReport(BTextReport report) {
        subReports.add(report);
    }

    public void process() {
        StringBuilder sb = new StringBuilder();
        for (BTextReport sub : subReports) {
            sub.process();
        }
        for (int r = 0; dataSet.goToRow(r); r++) {
            String t = template;
            for (BTextReport sub : subReports) {
                t = t.replace("{" + sub.name + "}", sub.text);
            }
            for (int c = 0; c < dataSet.getColumnCount(); c++) {
                String col = dataSet.getColumn(c).getColumnName();
                t = t.replace("{" + col + "}", dataSet.getString(col));
            }
            sb.append(t);
        }
        text = sb.toString();
    }

    public String getTextString() {
        return text;
    }

    public void Preview() {
        JTextArea area = new JTextArea(text, 25, 70);
        area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        area.setEditable(false);
        JDialog d = new JDialog((java.awt.Frame) null, "Preview " + name);
        d.add(new JScrollPane(area));
        d.pack();
        d.setVisible(true);
    }

    public void Print() {
        new TextPrinting(text).print();
    }
}
