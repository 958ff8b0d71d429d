package com.galdenix.lib.dx;

import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.security.BAuthMgr;

/** Stand-in of the framework's access check of a form; sign-in is plain here and grants every right. */
public class AccessValidator {
    public AccessValidator(Object form, BAuthMgr authMgr, BdbState state, String objid) {
    }
}
