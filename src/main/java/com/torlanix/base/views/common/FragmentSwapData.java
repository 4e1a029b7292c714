/*
 * Mutable holder for the inputs of a fragment swap: activity, container, fragment, tag, back-stack
 * flag and per-name position and animation maps. It is filled in by callers after construction.
 */
package com.torlanix.base.views.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.activitystack.TransitionAnimations;

import java.util.HashMap;

public final class FragmentSwapData {

    public FragmentActivity activity;
    public String tag;
    public int containerId;
    public Fragment fragment;
    public boolean addToBackStack;
    public HashMap<String, Integer> positions;
    public HashMap<String, Integer> animations;

    /**
     * Only the activity, a false back-stack flag and an empty animations map are set here.
     * positions, tag and fragment stay null and containerId stays 0 until the caller sets them.
     */
    public FragmentSwapData(FragmentActivity activity) {
        this.activity = activity;
        addToBackStack = false;
        animations = new HashMap<>();
    }
}
