/*
 * Runs a single fragment transaction on the support FragmentManager of a FragmentActivity,
 * configured beforehand through fluent setters. A caller sets the fragment, container id, optional
 * tag, back stack name and arguments, picks a TransitionMode, then calls init. init first attaches
 * the arguments, then sets the animations, then performs the mode's pop and/or replace, and
 * commits. Nothing happens if the context is not a FragmentActivity.
 */
package com.torlanix.base.utils.navigator;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torlanix.base.config2.AppConfig;

import app.base.res.module.R;

public class FragmentNavigator implements AppConfig {

    private static final String TAG = "a";
    /**
     * Marker for "no animation": setAnimations compares all four animation fields against it.
     */
    private static final int NONE_ANIM = R.anim.none_anim;
    public Fragment fragment;
    public int containerId;
    public String tag = null;
    public String backStackName = null;
    /**
     * Default mode when neither useAddStack nor usePopStack is called: the whole back stack is
     * cleared before the replace.
     */
    public TransitionMode mode = TransitionMode.PopStackAndReplace;
    public Bundle arguments;
    private int enterAnim = R.anim.enter_right;
    private int exitAnim = NONE_ANIM;
    /**
     * Both pop animations start equal to exitAnim, so all three are NONE_ANIM and only the enter
     * animation differs.
     */
    private int popEnterAnim = exitAnim;
    private int popExitAnim = popEnterAnim;
    private boolean sticky = false;

    public FragmentNavigator() {
    }

    @Override
    public final void init(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Runs before the replace, so the fragment already carries its arguments when the
            // transaction adds it.
            applyBundleArguments(fragmentManager);
            // Custom animations apply only to operations added after this call, so it must come
            // before replace.
            setAnimations(fragmentTransaction);
            switch (mode) {
                case AddStack:
                    fragmentTransaction.addToBackStack(backStackName);
                    fragmentTransaction.replace(containerId, fragment, tag);
                    break;
                case PopStack:
                    // Pops the entry named backStackName and every entry above it; nothing is
                    // added to the container in this mode.
                    fragmentManager.popBackStackImmediate(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    break;
                case PopStackAndReplace:
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so
                    // the replaced fragment ends up at the root.
                    fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    fragmentTransaction.replace(containerId, fragment, tag);
                    break;
                default:
                    fragmentTransaction.replace(containerId, fragment, tag);
                    break;
            }
            // Commits even after the activity has saved its state; the change may then be lost if
            // the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void setAnimations(FragmentTransaction fragmentTransaction) {

        // setCustomAnimations is skipped only when all four values equal NONE_ANIM.
        if (enterAnim != NONE_ANIM ||
                exitAnim != NONE_ANIM ||
                popEnterAnim != NONE_ANIM ||
                popExitAnim != NONE_ANIM) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

    }

    @Override
    public final AppConfig setEnabled(boolean flag) {
        this.sticky = true;
        return this;
    }

    @Override
    public final boolean isEnabled() {
        return sticky;
    }

    public static FragmentNavigator create() {
        return new FragmentNavigator();
    }

    public final FragmentNavigator setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public final FragmentNavigator setContainerId(int id) {
        this.containerId = id;
        return this;
    }

    public final FragmentNavigator useAddStack() {
        this.mode = TransitionMode.AddStack;
        return this;
    }

    public final FragmentNavigator usePopStack() {
        this.mode = TransitionMode.PopStack;
        return this;
    }

    /**
     * Makes sure the fragment has an arguments bundle.
     *
     * @return this
     */
    public final FragmentNavigator ensureFragmentArguments() {

        if (this.fragment == null) {
            return this;
        }

        // An existing bundle is set back on the fragment unchanged, so entries already in it are
        // kept.
        Bundle newArguments = this.fragment.getArguments();

        if (newArguments == null) {
            newArguments = new Bundle();
        }

        this.fragment.setArguments(newArguments);

        return this;
    }

    private void applyBundleArguments(FragmentManager fragmentManager) {

        if (arguments == null) {
            return;
        }

        // apply to fragment from fragmentManager, if fragment is existed.
        if (tag != null || fragment == null) {
            // With a tag, an existing fragment of that tag takes the arguments instead of the new
            // one. For example, if tag is "list" and the manager already holds a "list" fragment,
            // only that one receives them.
            Fragment fg = fragmentManager.findFragmentByTag(tag);
            if (fg != null) {
                fg.setArguments(arguments);
                return;
            }
            if (fragment == null) {
                return;
            }
        }
        // Reached when no tagged fragment exists and the new fragment is present.
        fragment.setArguments(arguments);
    }

    public enum TransitionMode {
        AddStack,
        PopStack,
        PopStackAndReplace
    }
}
