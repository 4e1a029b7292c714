package com.torlanix.module.infomodule.ui.list.di;

/**
 * The module of the info module's list screen: its factories build what the screen gets injected.
 */
public class InfoListModule {
}
