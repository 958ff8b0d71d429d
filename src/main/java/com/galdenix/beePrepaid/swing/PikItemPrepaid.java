/*
 * An item picker field that shows each item's description from the shared ItemList and opens
 * DlgItemPrepaid to choose an item. It uses PikItem's logger name and PikItem's UI, BL and Lib
 * message bundles, so its tooltip is read from the same key as the plain item picker.
 */
package com.galdenix.beePrepaid.swing;

import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.ui.abstraction.dlg.AbstractItemDialog;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.beePrepaid.ui.DlgItemPrepaid;
import com.galdenix.lib.dbswing.JBDialog;
import com.galdenix.lib.dbswing.JBPicker;
import com.galdenix.lib.i18n.LocaleInstance;
import com.galdenix.lib.i18n.ResourceGetter;

import java.awt.Dimension;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PikItemPrepaid extends JBPicker implements ResourceGetter{
    private static Logger logger = LoggerFactory.getLogger(PikItem.class);
    private LocaleInstance l = LocaleInstance.getInstance();
    private AbstractItemDialog dialog;

    public PikItemPrepaid() {
        setPreferredSize(new Dimension(180, 19));
        initLang();
    }

    /**
     * Goes through getDescription, so a subclass override also changes what this returns.
     */
    public String getItemName(String id){
        return getDescription(id);
    }

    /**
     * Protected so subclasses can change how an ID is turned into display text.
     */
    protected String getDescription(String id){
        return ItemList.getInstance().getItemDesc(id);
    }

    @Override
    public String getResourcesUI(String key) {
        return l.getMessageUI(PikItem.class, key);
    }

    @Override
    public String getResourcesBL(String key) {
        return l.getMessageBL(PikItem.class, key);
    }

    @Override
    public String getResourcesLib(String key) {
        return l.getMessageLib(PikItem.class, key);
    }

    private void initLang(){
        setToolTipText(getResourcesUI("toolTipText"));
    }

    /**
     * Fetches DlgItemPrepaid's shared instance on the first call and returns the cached reference
     * after that.
     */
    @Override
    public JBDialog getDefaultDialog() {
        if (null == dialog) {
            dialog = DlgItemPrepaid.getInstance();
        }
        return dialog;
    }

}
