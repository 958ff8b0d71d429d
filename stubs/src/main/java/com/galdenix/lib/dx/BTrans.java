package com.galdenix.lib.dx;

/** Stand-in of the framework's transaction type. */
public abstract class BTrans {
}
