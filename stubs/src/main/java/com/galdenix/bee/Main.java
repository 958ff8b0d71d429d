package com.galdenix.bee;

import com.galdenix.bee.conf.InstanceMgr;
import com.galdenix.bee.ui.DlgAccDefa;
import com.galdenix.bee.ui.FrmItem;
import com.galdenix.bee.ui.FrmSale;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.beePrepaid.bl.ItemPrepaid;
import com.galdenix.beePrepaid.bl.SaleTransUsePrepaid;
import com.galdenix.beePrepaid.swing.SPikItemPrepaid;
import com.galdenix.beePrepaid.ui.DlgItemPrepaid;
import com.galdenix.beePrepaid.ui.DlgPrepaid;
import com.galdenix.beePrepaid.ui.FrmPrepaidStock;
import com.galdenix.beePrepaid.ui.FrmSalePrepaid;
import com.galdenix.beePrepaid.ui.PrepaidPanelAccDefa;
import com.galdenix.lib.dx.BDM;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Stand-in of the host ERP's main window: it applies host.sql and prepaid.sql, then opens a
 * desktop whose menu starts the prepaid module's screens and the host's plain screens that use it.
 */
public class Main extends JFrame {
    private final JDesktopPane desktop = new JDesktopPane();

    public static void main(String[] args) throws Exception {
        BDM.getDefault().runScript("/host.sql");
        BDM.getDefault().runScript("/com/galdenix/beePrepaid/prepaid.sql");
        SwingUtilities.invokeLater(() -> new Main().setVisible(true));
    }

    Main() {
        super("Bee ERP");
        ScreenManager.setParent(this);
        setContentPane(desktop);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1280, 800);
        JMenu prepaid = new JMenu("Prepaid"), host = new JMenu("Host");
        item(prepaid, "Setup Prepaid Baru", () -> {
            DlgPrepaid.getInstance().doNew();
            DlgPrepaid.getInstance().setVisible(true);
        });
        item(prepaid, "Ubah Setup Prepaid", () -> {
            DlgItemPrepaid.getInstance().setVisible(true);
            if (DlgItemPrepaid.getInstance().getSelectedID() != null) {
                DlgPrepaid.getInstance().doEdit(DlgItemPrepaid.getInstance().getSelectedID());
                DlgPrepaid.getInstance().setVisible(true);
            }
        });
        item(prepaid, "Penjualan Prepaid", () -> show(new FrmSalePrepaid()));
        item(prepaid, "Stok Prepaid", () -> show(new FrmPrepaidStock()));
        item(host, "Penjualan", () -> {
            SaleTransUsePrepaid trans = new SaleTransUsePrepaid();
            SPikItemPrepaid picker = SPikItemPrepaid.getInstance();
            trans.getDataSetMaster().addColumnChangeListener((ds, column, value) -> {
                if (column.getColumnName().equals("custid")) {
                    picker.setBP(value.getString());
                }
            });
            show(new FrmSale(trans, picker));
        });
        item(host, "Item", () -> show(new FrmItem(new ItemPrepaid())));
        item(host, "Akun Default", () -> new DlgAccDefa(new PrepaidPanelAccDefa()).setVisible(true));
        item(host, "Muat Ulang Cache", () -> InstanceMgr.getInstance().doUpdate());
        JMenuBar bar = new JMenuBar();
        bar.add(prepaid);
        bar.add(host);
        setJMenuBar(bar);
    }

    private static void item(JMenu menu, String text, Runnable action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> action.run());
        menu.add(item);
    }

    private void show(JInternalFrame frame) {
        desktop.add(frame);
        frame.setVisible(true);
        frame.toFront();
    }
}
