/*
 * Takes the index of the page an album is showing, so the implementer can keep it between binds.
 */
package com.torlanix.module.infomodule.ui.detail;

/**
 * Told the page an album shows, so a rebound album opens on it again.
 */
public interface PageSelectionListener {
    void setSelectedPosition(int selectedPosition);
}
