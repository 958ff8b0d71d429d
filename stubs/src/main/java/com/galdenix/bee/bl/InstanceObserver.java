package com.galdenix.bee.bl;

/** Stand-in of the host's cache observer: told by InstanceMgr to drop what it holds. */
public interface InstanceObserver {
    void doUpdate();
}
