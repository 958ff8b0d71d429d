package com.galdenix.bee.ui;

import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.bee.ui.myswing.BtnCancel;
import com.galdenix.bee.ui.myswing.BtnOK;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Stand-in of the host's lookup dialogs: a query's rows, read on opening; OK or a double click chooses a row's first column. */
public class DlgLookup extends JBDialog {
    private final QueryDataSet rows = new QueryDataSet();
    private final JBdbTable table = new JBdbTable();
    private final String query;

    public DlgLookup(String title, String query) {
        super(ScreenManager.getParent(), title);
        this.query = query;
        table.setDataSet(rows);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    choose();
                }
            }
        });
        BtnOK ok = new BtnOK();
        BtnCancel cancel = new BtnCancel();
        ok.addActionListener(e -> choose());
        cancel.addActionListener(e -> Cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(ok);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        setSize(560, 360);
        ScreenManager.setCenter(this);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            rows.close();
            rows.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query));
            rows.open();
        }
        super.setVisible(visible);
    }

    private void choose() {
        if (rows.goToRow(table.getSelectedRow())) {
            setSelectedID(rows.getString(rows.getColumn(0).getColumnName()));
            setVisible(false);
        }
    }
}
