package com.galdenix.bee.ui.myswing;

/** Stand-in of the host's source of payment terms. */
public interface TermManager {
    short getDueDays();
}
