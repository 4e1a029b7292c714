/*
 * Offline screen view that inflates a layout with a member-card button and a reconnect button, and
 * forwards their clicks to an OfflineListener. The constructor decides member-card visibility
 * once, from the barcode and barcode type stored in VipMemberPrefs. Both buttons get rounded
 * backgrounds built in code: an outlined shape for the member card and a filled one for reconnect.
 */
package com.torlanix.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.views.foreground.ForegroundRelativeLayout;
import com.torlanix.sidebar.memberzone.VipMemberPrefs;

public class WelcomeOfflineView extends ForegroundRelativeLayout {

    /**
     * This field is public so the host can hide the spinner; this class only ever makes it
     * visible, on a reconnect click.
     */
    public ProgressBar mProgressBar;
    private TextView mBarCodeBtn, mReconnectBtn;
    private OfflineListener mListener;
    private VipMemberPrefs memberCard;

    public interface OfflineListener{
        void onMemberCardClick();
        void onReconnectClick();
    }

    public WelcomeOfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        memberCard = new VipMemberPrefs(getContext());
        View view = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.offline_view_v2, this, true);
        mProgressBar = (ProgressBar)view.findViewById(AppResources.IdResources.welcome_progressbar);
        mBarCodeBtn = (TextView)view.findViewById(AppResources.IdResources.welcome_show_membercard);
        // Both the barcode and its type must be non-empty; if either is missing, the button is
        // hidden.
        boolean hasMemberCard = !(TextUtils.isEmpty(memberCard.getBarcode()) || TextUtils.isEmpty(memberCard.getBarcodeType()));
        if(hasMemberCard){
            mBarCodeBtn.setVisibility(VISIBLE);
        }else{
            mBarCodeBtn.setVisibility(GONE);
        }
        mBarCodeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if(mListener != null){
                    mListener.onMemberCardClick();
                }
            }
        });
        mReconnectBtn = (TextView)view.findViewById(AppResources.IdResources.welcome_reconnect);
        mReconnectBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown only when a listener exists to handle the reconnect.
                if(mListener != null){
                    mProgressBar.setVisibility(VISIBLE);
                    mListener.onReconnectClick();
                }
            }
        });
        mBarCodeBtn.setBackground(getShowMemberCardDrawable());
        mReconnectBtn.setBackground(getReconnectDrawable());
    }

    /**
     * This can be called any time after construction; passing null makes both buttons inert.
     */
    public void setOnOffineClickListener(OfflineListener listener) {
        mListener = listener;
    }

    private GradientDrawable getShowMemberCardDrawable(){
        GradientDrawable drawable = new GradientDrawable();
        // The shape has a 3 px stroke, a 12 px corner radius and a transparent fill.
        drawable.setStroke(3, Color.parseColor("#ff5353"));
        drawable.setColor(Color.TRANSPARENT);
        drawable.setCornerRadius(12f);
        return drawable;
    }

    public GradientDrawable getReconnectDrawable(){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(3, Color.parseColor("#ff5353"));
        // It uses the same stroke and radius as the member-card shape but is filled with the
        // stroke colour.
        drawable.setColor(Color.parseColor("#ff5353"));
        drawable.setCornerRadius(12f);
        return drawable;
    }
}
