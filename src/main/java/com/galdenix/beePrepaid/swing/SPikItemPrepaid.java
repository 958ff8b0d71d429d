/*
 * A selection picker for items. When the chosen item has type PREP, it first opens DlgUsePrepaid
 * for the bpid stored through setBP, and it accepts the item only if that dialog gives back a
 * selection with a quantity above zero. Items of any other type are accepted directly. getInstance
 * hands out one shared instance, and the chooser it opens comes from the item dialog factory,
 * keyed by this class. Messages and the tooltip come from SPikItem's resource bundles.
 */
package com.galdenix.beePrepaid.swing;

import com.galdenix.bee.ui.factory.AbstractDialogFactoryMgr;
import com.galdenix.bee.ui.factory.DialogFactoryType;
import com.galdenix.bee.ui.myswing.SPikItem;
import com.galdenix.beePrepaid.bl.ImportItemType;
import com.galdenix.beePrepaid.ui.DlgUsePrepaid;
import com.galdenix.lib.dbswing.JBSPicker;
import com.galdenix.lib.i18n.LocaleInstance;
import com.galdenix.lib.i18n.ResourceGetter;

import java.awt.Dimension;

import javax.swing.JComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SPikItemPrepaid extends JBSPicker implements ResourceGetter{

    private static Logger logger = LoggerFactory.getLogger(SPikItem.class);
    private LocaleInstance l = LocaleInstance.getInstance();
    private JComponent lastFocusOwner;
    private static SPikItemPrepaid singleton = null;
    private String bpid = null;
    private String itemid = null;

    /**
     * The chooser is looked up in the ITEM_DIALOG factory with this class as the key, so the
     * factory decides which dialog this picker opens.
     */
    public SPikItemPrepaid() {
        setDialog(AbstractDialogFactoryMgr.getFactory(DialogFactoryType.ITEM_DIALOG).
                getDialog(this.getClass()));
        setPreferredSize(new Dimension(180, 19));
        setToolTipText(getResourcesUI("toolTipText"));

    }

    public JComponent getLastFocusOwner() {
        return lastFocusOwner;
    }

    public void setLastFocusOwner(JComponent lastFocusOwner) {
        this.lastFocusOwner = lastFocusOwner;
    }

    /**
     * Runs when the chooser closes. Example: a PREP item whose use dialog returns a quantity of 0
     * shows an error and keeps the old key. The same item with a quantity of 3 becomes the key. On
     * every path, focus then goes back to the remembered component if one was set.
     */
    @Override
    protected void Close_Dialog() {
        String ID = null;
        String itemtype = ImportItemType.getInstance().getType(dlg.getSelectedID());

        // The comparison ignores case, so "prep" and "PREP" both take the prepaid path.
        if ("PREP".equalsIgnoreCase(itemtype)){
            // cek dulu, apa saldo masih ada atau engga
            // ini berarti harus panggil dialog prepaidUse, dan saldo dicek disitu
            DlgUsePrepaid dlgUse = DlgUsePrepaid.getInstance();
            dlgUse.setPrepaidItemid(dlg.getSelectedID());
            // Passes whatever setBP last stored, which is null if setBP was never called.
            dlgUse.setBPid(bpid);
            dlgUse.setTextItem();
            dlgUse.setVisible(true);

            // With no selected object the item is dropped without a message. With one, the
            // quantity must be above zero.
            if (dlgUse.getSelectedObject() != null)
                if (dlgUse.getQty()>0)
                    ID = dlg.getSelectedID();
                else{
                    com.galdenix.bee.ui.UIMgr.showErrorDialog("Sisa Saldo item prepaid harus lebih dari 0");
                    ID = null;
                }                
            else
                ID = null;
        }
        else
            ID = dlg.getSelectedID();
        
        // ID serves only as an accept flag here. The key actually written is read again from the
        // chooser.
        if (ID != null)
            setKeyValue(dlg.getSelectedID());

        if (getLastFocusOwner() != null) {
            getLastFocusOwner().requestFocus();
        }
    }

    public void setBP(String bpid){
        this.bpid = bpid;
    }

    /**
     * Creates the single shared picker lazily. The method is synchronized so that two threads
     * cannot each build one.
     */
    public static synchronized SPikItemPrepaid getInstance() {
        if (singleton == null) {
            singleton = new SPikItemPrepaid();
        }
        return singleton;
    }

    @Override
    public String getResourcesUI(String key) {
        return l.getMessageUI(SPikItem.class, key);
    }

    @Override
    public String getResourcesBL(String key) {
        return l.getMessageBL(SPikItem.class, key);
    }

    @Override
    public String getResourcesLib(String key) {
        return l.getMessageLib(SPikItem.class, key);
    }



}
