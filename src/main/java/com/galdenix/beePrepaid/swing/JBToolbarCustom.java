package com.galdenix.beePrepaid.swing;

import com.galdenix.lib.dbswing.JBToolbar;

/**
 * Toolbar of the prepaid forms: the framework's toolbar, each form turning off the buttons it has
 * no use for.
 */
public class JBToolbarCustom extends JBToolbar {
}
