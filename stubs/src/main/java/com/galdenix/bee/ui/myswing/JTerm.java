package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JButton;

/** Stand-in of the host's term field: due days, and a button that takes them from the term manager. */
public class JTerm extends Fields {
    private TermManager termManager;
    private DataSet dataSet;

    public JTerm() {
        super(1, "Hari");
        column("Hari", "duedays");
        JButton apply = new JButton("Default");
        apply.addActionListener(e -> {
            if (termManager != null && dataSet.getRow() >= 0) {
                dataSet.setShort("duedays", termManager.getDueDays());
            }
        });
        add(apply);
    }

    public void setdataset(DataSet dataSet) {
        this.dataSet = dataSet;
        setDataSet(dataSet);
    }

    public void setTermManager(TermManager termManager) {
        this.termManager = termManager;
    }
}
