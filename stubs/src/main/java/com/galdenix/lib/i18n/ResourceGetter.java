package com.galdenix.lib.i18n;

/** Stand-in of the framework's text source of a control. */
public interface ResourceGetter {
    String getResourcesUI(String key);
    String getResourcesBL(String key);
    String getResourcesLib(String key);
}
