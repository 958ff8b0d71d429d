package com.galdenix.lib.dbswing;

/** Stand-in of the framework's toolbar mediator: the form, asked to set the date rights are checked on before Save and Void. */
public interface JBToolbarMediator {
    void checkDateAccess();
}
