/*
 * Shows a list of consumption lines, handed over in the fragment's arguments, as a vertical
 * RecyclerView built from the consumption record layout and ConsumeRecordAdapter. The list is read
 * once in onCreate and passed to the adapter in onCreateView, so it relies on the fragment
 * lifecycle calling onCreate first.
 */
package com.torlanix.memberzone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

/**
 * The store consumption by channel, opened from the store line of the consumption record.
 */
public class OtherConsumeFragment extends BaseFragment {

    private ArrayList<MemberConsumeInfo> otherList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match, letter for letter, the one the caller stored the list under;
        // getArguments() must not be null, and a missing key leaves the list null.
        otherList = getArguments().getParcelableArrayList("memberzone.other.comsume.data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootv = inflater.inflate(AppResources.Layout2.memberzone_cosume_record_layout, container, false);
        RecyclerView recyclerView = rootv.findViewById(AppResources.IdResources.member_custom_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ConsumeRecordAdapter(otherList, getActivity(), null));
        return rootv;
    }
}
