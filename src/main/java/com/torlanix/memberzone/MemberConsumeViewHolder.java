/*
 * Row holders for a member consumption list. Each subclass fills its views in bind from one
 * MemberConsumeInfo; bind also receives the context and the full list, which only
 * ConsumeItemViewHolder uses. UpdateDateViewHolder shows the title, and CustomItemViewHolder shows
 * a title and a value. ConsumeItemViewHolder drives a MemberzoneConsumeView whose icon, subtitle
 * and arrow depend on the category, and its STORE rows can open OtherConsumeFragment.
 */
package com.torlanix.memberzone;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.memberzone.models.MemberConsumeInfo;
import com.torlanix.memberzone.ui.MemberzoneConsumeView;
import com.torlanix.navigation.ContentFragmentLauncher;

import java.util.ArrayList;

abstract class MemberConsumeViewHolder extends RecyclerView.ViewHolder {

    public MemberConsumeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * May be called repeatedly on the same holder as rows are recycled.
     */
    public abstract void bind(MemberConsumeInfo consumeData, Context context, ArrayList<MemberConsumeInfo> consumeList);

    static final class UpdateDateViewHolder extends MemberConsumeViewHolder {

        private TextView updateDateText;

        public UpdateDateViewHolder(View itemView) {
            super(itemView);
            updateDateText = (TextView) itemView.findViewById(AppResources.IdResources.update_date);
        }

        @Override
        public void bind(MemberConsumeInfo consumeData, Context context, ArrayList<MemberConsumeInfo> consumeList) {
            // The row's title field carries the update date text.
            updateDateText.setText(consumeData.title);
        }
    }

    static final class CustomItemViewHolder extends MemberConsumeViewHolder {

        private TextView titleText;
        private TextView valueText;

        public CustomItemViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(AppResources.IdResources.member_custom_list_item_title);
            valueText = (TextView) itemView.findViewById(AppResources.IdResources.member_custom_list_item_value);
        }

        @Override
        public void bind(MemberConsumeInfo consumeData, Context context, ArrayList<MemberConsumeInfo> consumeList) {
            titleText.setText(consumeData.title);
            valueText.setText(consumeData.value);
        }
    }

    static final class ConsumeItemViewHolder extends MemberConsumeViewHolder {

        private MemberzoneConsumeView consumeView;
        private RelativeLayout layout;
        /**
         * Saved on each bind, so the click listener reads the data of the row currently bound.
         */
        ArrayList<MemberConsumeInfo> consumeList;
        Context context;

        public ConsumeItemViewHolder(View itemView) {
            super(itemView);
            consumeView = (MemberzoneConsumeView) itemView.findViewById(AppResources.IdResources.memberzone_custom_consume);
            layout = (RelativeLayout) itemView.findViewById(AppResources.IdResources.custom_concume_relativelayout);

        }

        @Override
        public void bind(MemberConsumeInfo consumeData, Context context, final ArrayList<MemberConsumeInfo> consumeList) {
            this.context = context;
            this.consumeList = consumeList;
            // Title and value are joined with no separator.
            consumeView.setShopConsume(consumeData.title + consumeData.value);
            // The arrow and click handler are reset on every bind, so a recycled STORE row does
            // not carry them over to another category.
            consumeView.setArrowShow(false);
            layout.setOnClickListener(null);
            // Categories are matched by their string value. Any other category, such as OTHER or
            // LOCATION, keeps the icon and subtitle from the previous bind.
            if (ConsumeCategory.TOTAL.value.equals(consumeData.category)) {
                consumeView.setIcon(AppResources.DrawableResources.icon_buydetail_other);
                // Only ONLINE rows use subTitle; TOTAL, STORE and CUSTOM rows clear it.
                consumeView.setSubTitle(null);
            } else if (ConsumeCategory.ONLINE.value.equals(consumeData.category)) {
                consumeView.setIcon(AppResources.DrawableResources.icon_buydetail_online);
                consumeView.setSubTitle(consumeData.subTitle);
            } else if (ConsumeCategory.STORE.value.equals(consumeData.category)) {
                consumeView.setIcon(AppResources.DrawableResources.icon_buydetail_shop);
                consumeView.setSubTitle(null);
                // The arrow and click appear only for STORE rows that have detail and a non-empty
                // list.
                if (consumeData.hasDetail && this.consumeList.size() > 0) {
                    consumeView.setArrowShow(true);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = ConsumeItemViewHolder.this.context;
                            ArrayList<MemberConsumeInfo> consumeList = ConsumeItemViewHolder.this.consumeList;
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("memberzone.other.comsume.data", consumeList);
                            // The whole list, not just this row, goes to OtherConsumeFragment
                            // through the launcher's arguments, and init is then called with the
                            // bound context.
                            ContentFragmentLauncher launcher = ContentFragmentLauncher.forTarget(OtherConsumeFragment.class);
                            launcher.arguments = bundle;
                            launcher.init(context);

                        }
                    });
                }
            } else if (ConsumeCategory.CUSTOM.value.equals(consumeData.category)) {
                consumeView.setIcon(AppResources.DrawableResources.icon_buydetail_other);
                consumeView.setSubTitle(null);
            }
        }
    }
}
