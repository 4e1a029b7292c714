/*
 * initialize comes before the two getters, which name the home and list fragments as strings
 * rather than classes.
 */
package com.torlanix.base.app.infomodule;

/**
 * The info module as the app reaches it (BaseApplication.getInfoModuleContext()): the fragments of its
 * home and its lists, once it is initialized.
 */
public interface InfoModuleRouter {
    void initialize();

    String getFragmentName();

    String getListFragmentName();
}
