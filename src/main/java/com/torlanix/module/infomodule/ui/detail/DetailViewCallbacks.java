/*
 * The interface has no default bodies, so each row that implements it writes both hooks itself.
 */
package com.torlanix.module.infomodule.ui.detail;

/**
 * A detail row that holds players: the page resumes and pauses it with itself.
 */
public interface DetailViewCallbacks {
    void onResume();

    void onPause();
}
