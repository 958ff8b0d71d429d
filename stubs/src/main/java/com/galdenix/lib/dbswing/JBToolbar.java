package com.galdenix.lib.dbswing;

import com.galdenix.lib.security.BAuthMgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToolBar;

/**
 * Stand-in of the framework's form toolbar. A state given with setState enables New and Open when
 * idle (0) and Save otherwise, and turns Edit and Print off, for the form to turn on where they
 * apply (Edit starts off); the print mode chooser gives 0 (text) or 1 (Jasper).
 */
public class JBToolbar extends JToolBar {
    private static final Map<String, BiConsumer<JBToolbarListener, JBToolbarEvent>> ACTIONS = new LinkedHashMap<>();
    static {
        ACTIONS.put("Baru", JBToolbarListener::toolbarNewPerformed);
        ACTIONS.put("Buka", JBToolbarListener::toolbarOpenPerformed);
        ACTIONS.put("Ubah", JBToolbarListener::toolbarEditPerformed);
        ACTIONS.put("Simpan", JBToolbarListener::toolbarSavePerformed);
        ACTIONS.put("Batal", JBToolbarListener::toolbarCancelPerformed);
        ACTIONS.put("Hapus", JBToolbarListener::toolbarDeletePerformed);
        ACTIONS.put("Void", JBToolbarListener::toolbarVoidPerformed);
        ACTIONS.put("Cetak", JBToolbarListener::toolbarPrintPerformed);
        ACTIONS.put("Refresh", JBToolbarListener::toolbarRefreshPerformed);
        ACTIONS.put("Bantuan", (l, e) -> { });
    }
    private final Map<String, JButton> buttons = new LinkedHashMap<>();
    private final List<JBToolbarListener> listeners = new ArrayList<>();
    private final JComboBox<String> printMode = new JComboBox<>(new String[] {"Teks", "Jasper"});
    private JBToolbarMediator mediator;

    public JBToolbar() {
        setFloatable(false);
        ACTIONS.forEach((name, action) -> {
            JButton b = new JButton(name);
            b.setFocusable(false);
            b.addActionListener(e -> {
                if (mediator != null && (name.equals("Simpan") || name.equals("Void"))) {
                    mediator.checkDateAccess();
                }
                for (JBToolbarListener l : listeners) {
                    action.accept(l, new JBToolbarEvent(this));
                }
            });
            buttons.put(name, b);
            add(b);
        });
        setEnableEdit(false);
        printMode.setVisible(false);
        printMode.setMaximumSize(printMode.getPreferredSize());
        add(printMode);
    }

    public void addJBToolbarListener(JBToolbarListener listener) { listeners.add(listener); }
    public void setMediator(JBToolbarMediator mediator) { this.mediator = mediator; }
    public void setObjid(String objid) { }
    public void setAuthMgr(BAuthMgr authMgr) { }
    public void setEnableNew(boolean b) { buttons.get("Baru").setEnabled(b); }
    public void setEnableOpen(boolean b) { buttons.get("Buka").setEnabled(b); }
    public void setEnableEdit(boolean b) { buttons.get("Ubah").setEnabled(b); }
    public void setEnableSave(boolean b) { buttons.get("Simpan").setEnabled(b); }
    public void setEnableCancel(boolean b) { buttons.get("Batal").setEnabled(b); }
    public void setEnableDelete(boolean b) { buttons.get("Hapus").setEnabled(b); }
    public void setEnableVoid(boolean b) { buttons.get("Void").setEnabled(b); }
    public void setEnablePrint(boolean b) { buttons.get("Cetak").setEnabled(b); }
    public void setEnableRefresh(boolean b) { buttons.get("Refresh").setEnabled(b); }
    public void setEnableHelp(boolean b) { buttons.get("Bantuan").setEnabled(b); }
    public void setEnableChoosePrintMode(boolean b) { printMode.setVisible(b); }

    public int getPrintMode() {
        return printMode.getSelectedIndex();
    }

    public void setState(BdbState state) {
        state.addPropertyChangeListener("state", e -> {
            boolean idle = state.getState() == 0;
            setEnableNew(idle);
            setEnableOpen(idle);
            setEnableSave(!idle);
            setEnableEdit(false);
            setEnablePrint(false);
        });
    }
}
