package com.torlanix.module.infomodule.ui.home.di;

/**
 * The module of the info module's home screen: its factories build what the screen gets injected.
 */
public class RecommendationModule {
}
