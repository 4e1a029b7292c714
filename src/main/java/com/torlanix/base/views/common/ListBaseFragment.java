/*
 * ListFragment base that follows BaseFragment's lifecycle handling. It requires an
 * AppCompatActivity at attach, clears it on detach, sets action bar elevation on each resume and
 * flushes analytics on each stop. It also opts into the options menu and sets titles through
 * ActionBarHelper.
 */
package com.torlanix.base.views.common;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.ListFragment;

import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.utils.display.ElevationLevel;

public class ListBaseFragment extends ListFragment {

    private AppCompatActivity activity;
    private ActionBarHelper actionBarHelper = new ActionBarHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) activity;
        } else {
            throw new IllegalStateException(getClass().getSimpleName() + " must be attached to a AppCompatActivity.");
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        this.activity = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same rule as BaseFragment.getElevationLevel, but fixed here with no override point:
        // nested fragments leave elevation alone, top-level ones use LevelOne.
        ElevationLevel elevationLevel = getParentFragment() != null ? ElevationLevel.DontChange : ElevationLevel.LevelOne;
        ElevationLevel.setActionBarElevation(activity, elevationLevel);
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsProxy.getInstance().flush();
    }

    public final void setTitle(@StringRes int title) {
        // isAdded is checked so the title is skipped when the fragment is not added to its
        // activity.
        if (isAdded()) {
            ActionBarHelper.setTitle(activity.getString(title), activity);
        }
    }
}
