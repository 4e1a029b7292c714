/*
 * Feeds a RecyclerView with one row per entry of the first list, choosing the row layout and view
 * holder from the entry's category string. Every holder's bind also receives the activity and the
 * second list. The adapter only inflates the three layouts and leaves filling them to the holders.
 */
package com.torlanix.memberzone;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

/**
 * The consumption record rows: the last-updated footer, the amount lines by channel (total, online,
 * store: a store line opens the other list), and plain title/value lines for the rest.
 */
public class ConsumeRecordAdapter extends RecyclerView.Adapter<MemberConsumeViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct.
     */
    private static final int TYPE_UPDATE_DATE = 0;
    private static final int TYPE_CONSUME = 1;
    private static final int TYPE_CUSTOM = 2;

    /**
     * Backs every position; getItemCount and both lookups index into it.
     */
    private final ArrayList<MemberConsumeInfo> customList;
    private final Activity activity;
    /**
     * Never shown as rows here; it is only handed to each holder's bind.
     */
    private final ArrayList<MemberConsumeInfo> otherList;

    public ConsumeRecordAdapter(ArrayList<MemberConsumeInfo> customList, Activity activity, ArrayList<MemberConsumeInfo> otherList) {
        // Null lists become empty ones, so a null input yields zero rows instead of a
        // NullPointerException.
        this.customList = customList == null ? new ArrayList<MemberConsumeInfo>() : customList;
        this.activity = activity;
        this.otherList = otherList == null ? new ArrayList<MemberConsumeInfo>() : otherList;
    }

    @Override
    public int getItemViewType(int position) {
        String category = customList.get(position).category;
        // The constants sit on the left of equals, so a null category falls through to
        // TYPE_CUSTOM.
        if (ConsumeCategory.FOOTER.value.equals(category)) {
            return TYPE_UPDATE_DATE;
        }
        if (ConsumeCategory.TOTAL.value.equals(category)
                || ConsumeCategory.ONLINE.value.equals(category)
                || ConsumeCategory.STORE.value.equals(category)) {
            return TYPE_CONSUME;
        }
        return TYPE_CUSTOM;
    }

    @Override
    public MemberConsumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_UPDATE_DATE:
                return new MemberConsumeViewHolder.UpdateDateViewHolder(
                        inflater.inflate(AppResources.Layout2.memberzone_consume_update_date_item, parent, false));
            case TYPE_CONSUME:
                return new MemberConsumeViewHolder.ConsumeItemViewHolder(
                        inflater.inflate(AppResources.Layout2.memberzone_consume_item, parent, false));
            // Any other type, including TYPE_CUSTOM, gets the plain title/value layout.
            default:
                return new MemberConsumeViewHolder.CustomItemViewHolder(
                        inflater.inflate(AppResources.Layout2.memberzone_custom_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(MemberConsumeViewHolder holder, int position) {
        holder.bind(customList.get(position), activity, otherList);
    }

    @Override
    public int getItemCount() {
        return customList.size();
    }
}
