package com.torlanix.module.infomodule.ui.detail.di;

/**
 * The module of the info module's detail screen: its factories build what the screen gets injected.
 */
public class InfoDetailModule {
}
