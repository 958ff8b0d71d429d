package com.galdenix.bee.bl.abstraction;

/** Stand-in of the host's cache: loads what it holds. */
public interface CachingProcess {
    void doCache();
}
