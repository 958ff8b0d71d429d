package com.galdenix.bee.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.slf4j.LoggerFactory;

/** Stand-in helper of the host's plain screens: a toolbar over labelled fields. */
class Form extends JInternalFrame {
    interface Work {
        void run() throws Exception;
    }

    private final JToolBar toolbar = new JToolBar();
    private final JPanel fields = new JPanel(new GridLayout(0, 2, 6, 4));

    Form(String title) {
        super(title, true, true, true, true);
        toolbar.setFloatable(false);
        fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(toolbar, BorderLayout.NORTH);
        add(fields, BorderLayout.CENTER);
    }

    @Override
    public void pack() {
        super.pack();
        setSize(Math.max(getWidth(), 420), getHeight());
    }

    void field(String label, Component c) {
        fields.add(new JLabel(label));
        fields.add(c);
    }

    /** A toolbar button; a failure shows its message. */
    void button(String label, Work work) {
        JButton b = new JButton(label);
        b.addActionListener(e -> {
            try {
                work.run();
            } catch (Exception ex) {
                UIMgr.showErrorDialog(label + " Gagal !", ex, LoggerFactory.getLogger(getClass()));
            }
        });
        toolbar.add(b);
    }
}
