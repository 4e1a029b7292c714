/*
 * Lists a member's consumption records. onCreate reads two lists and a title from the arguments.
 * onCreateView sets up a RecyclerView with a LinearLayoutManager. onActivityCreated sets the
 * action bar title and attaches a ConsumeRecordAdapter built from both lists. These steps rely on
 * that lifecycle order, because the adapter needs both the lists and the RecyclerView.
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

public class ConsumeRecordFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ArrayList<MemberConsumeInfo> customList;
    private ArrayList<MemberConsumeInfo> otherList;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required because they are dereferenced here. The keys must match the
        // callers' spelling exactly, including "cosumerecord".
        final Bundle data = getArguments();
        customList = data.getParcelableArrayList("memberzone.cosumerecord.custommember.data");
        otherList = data.getParcelableArrayList("memberzone.cosumerecord.othermember.data");
        title = data.getString("memberzone.cosumerecord.title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootv = inflater.inflate(AppResources.Layout2.memberzone_cosume_record_layout, container, false);
        recyclerView = (RecyclerView) rootv.findViewById(AppResources.IdResources.member_custom_recyclerview);
        // LinearLayoutManager defaults to a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        return rootv;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(title);
        // Both lists are passed, customList first and otherList last, with the activity between
        // them.
        ConsumeRecordAdapter adapter = new ConsumeRecordAdapter(customList,getActivity(),otherList);
        recyclerView.setAdapter(adapter);
    }
}
