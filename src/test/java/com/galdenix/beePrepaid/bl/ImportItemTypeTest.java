package com.galdenix.beePrepaid.bl;

import static com.galdenix.beePrepaid.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdenix.bee.conf.InstanceMgr;

import org.junit.jupiter.api.Test;

class ImportItemTypeTest {
    @Test
    void answersForACachedIdAndForOneAddedAfterTheCacheLoaded() throws Exception {
        setUp();
        String cached = item("PREP", 0);
        InstanceMgr.getInstance().doUpdate();
        ImportItemType types = ImportItemType.getInstance();
        String added = item("PREP", 0);
        assertEquals("PREP", types.getType(cached));
        assertEquals("PREP", types.getType(added));
        assertEquals("", types.getType(null));
    }
}
