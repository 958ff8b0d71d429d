package com.galdenix.bee.conf;

import com.galdenix.bee.bl.InstanceObserver;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of the host's cache registry: doUpdate tells every registered cache to drop itself. */
public class InstanceMgr {
    private static final InstanceMgr singleton = new InstanceMgr();
    private final List<InstanceObserver> observers = new ArrayList<>();

    public static InstanceMgr getInstance() {
        return singleton;
    }

    public synchronized void addObserver(InstanceObserver observer) {
        observers.add(observer);
    }

    /** The observers are dropped too: a cache registers again when it is rebuilt. */
    public synchronized void doUpdate() {
        List<InstanceObserver> all = new ArrayList<>(observers);
        observers.clear();
        for (InstanceObserver o : all) {
            o.doUpdate();
        }
    }
}
