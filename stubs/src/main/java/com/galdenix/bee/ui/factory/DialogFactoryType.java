package com.galdenix.bee.ui.factory;

/** Stand-in of the host's kinds of lookup dialog. */
public enum DialogFactoryType {
    ITEM_DIALOG
}
