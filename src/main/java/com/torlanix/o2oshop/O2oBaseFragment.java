/*
 * Keeps the host activity from onAttach on for subclasses. The host must be an AppCompatActivity
 * or the cast in onAttach throws, and the field stays null before attach.
 */
package com.torlanix.o2oshop;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Base of the store screens that show a Google map: the map fragment itself, with the host
 * activity kept from attach on for the screen's title.
 */
public class O2oBaseFragment extends SupportMapFragment {

    protected AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }
}
