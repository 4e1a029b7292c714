/*
 * Shows a reward exchange screen with the gift's name and image, the member's code and cellphone
 * fetched from the server, and a barcode built from fragment arguments. onCreateView binds the
 * views and starts the member-info request. onActivityCreated reads the arguments, starts barcode
 * generation and wires the exchange link. The barcode reaches the screen only through EventBus
 * events handled on the main thread, and the fragment receives them only between onStart and
 * onStop. Member info is fetched again whenever a result comes back to this fragment.
 */
package com.torlanix.rewardpoint.location;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.memberzone.BarCodeTask;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.ui.drawable.RoundedBackgroundDrawable;

import de.greenrobot.event.EventBus;

public class RewardLocationWizardFragment extends DisposableFragment {
    /**
     * Light grey border colour for the rounded backgrounds of the member code and cellphone
     * fields.
     */
    private static final int borderColor = Color.parseColor("#D8D8D8");
    private ImageView locationWizardImage;
    private ImageView barcodeImage;
    private TextView giftNameText;
    private TextView noticeText;
    private TextView barcodeText;
    private TextView exchangeCheckText;
    private TextView memberCodeText;
    private TextView memberCellPhoneText;
    private View barcodeLayout;
    private View bluetoothLine;
    /**
     * Set from the arguments in onActivityCreated and read again at click time by the exchange
     * link listener.
     */
    private int activityId;
    private String activityName;
    private String activityImageUrl;
    private String barcodeValue;
    private String barcodeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutResources.rewardpoint_location_wizard_pair, container, false);

        this.memberCodeText = (TextView) rootView.findViewById(AppResources.IdResources.reward_memberCode);
        this.memberCellPhoneText = (TextView) rootView.findViewById(AppResources.IdResources.reward_memberCellPhone);

        this.locationWizardImage = (ImageView) rootView.findViewById(AppResources.IdResources.reward_location_wizard_img);
        this.barcodeLayout = rootView.findViewById(AppResources.IdResources.reward_barcode_layout);
        this.barcodeImage = (ImageView) rootView.findViewById(AppResources.IdResources.reward_barcodeimg);
        this.barcodeText = (TextView) rootView.findViewById(AppResources.IdResources.rewarde_barcodetxt);
        this.giftNameText = (TextView) rootView.findViewById(AppResources.IdResources.reward_location_gift_name);
        this.noticeText = (TextView) rootView.findViewById(AppResources.IdResources.reward_location_notice);
        this.exchangeCheckText = (TextView) rootView.findViewById(AppResources.IdResources.reward_exchange_for_check);
        this.bluetoothLine = rootView.findViewById(AppResources.IdResources.reward_bluetooth_line);

        ThemeTintHelper.setBackgroundColor(this.bluetoothLine, this.getResources().getColor(AppResources.ColorResources.bg_point_finished));
        ThemeTintHelper.tintTextViewBackground(this.exchangeCheckText, ThemeColors.getRelatedSalesColor(), ThemeColors.getRelatedSalesColor());

        final RoundedBackgroundDrawable roundedBackgroundDrawable = new RoundedBackgroundDrawable(borderColor, 15, 10, 5);

        this.memberCodeText.setBackground(roundedBackgroundDrawable);
        this.memberCellPhoneText.setBackground(roundedBackgroundDrawable);

        // The request starts only after every view it fills has been bound above.
        this.loadMemberInfo();

        return rootView;
    }

    private void loadMemberInfo() {
        addDisposable(TorlaNixApiClient.getLocationWizardMemberInfo().subscribeWith(new ApiSubscriber<LocationWizardMemberInfoRoot>() {
            @Override
            public void onNext(LocationWizardMemberInfoRoot locationWizardMemberInfoRoot) {
                // Only a return code equal to API0001 updates the views; any other code leaves the
                // member fields as they were.
                if (locationWizardMemberInfoRoot.getReturnCode().equals(ApiResultCode.API0001.toString())) {
                    String memberCode = locationWizardMemberInfoRoot.getCrmMemberInfo().getMemberCode();
                    String cellphone = locationWizardMemberInfoRoot.getCrmMemberInfo().getMemberCellPhone();
                    new StringBuilder("::::").append(cellphone);
                    // Both fields are made visible even when the cellphone is missing; the
                    // cellphone field then shows the no-cellphone text instead.
                    memberCodeText.setVisibility(View.VISIBLE);
                    memberCellPhoneText.setVisibility(View.VISIBLE);
                    memberCodeText.setText(memberCode);
                    if (cellphone != null) {
                        memberCellPhoneText.setText(cellphone);
                    } else {
                        memberCellPhoneText.setText(getString(AppResources.StringIds.no_member_cellphone));
                    }
                }
            }

        }));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(AppResources.StringIds.reward_exchange_title_text);
        Bundle args = getArguments();
        // Keys must match those the caller put in the arguments bundle; a missing string key
        // yields null, and a missing activity id yields 0.
        this.activityName = args.getString("reward.location.activity.name");
        this.activityImageUrl = args.getString("reward.location.activity.imgurl");
        this.barcodeValue = args.getString("reward.location.barcode");
        this.barcodeType = args.getString("reward.location.barcode.type");
        this.activityId = args.getInt("reward.location.activity.id");

        this.noticeText.setText(getString(AppResources.StringIds.reward_bluetooth_notice_text));
        String barcodeValue = this.barcodeValue;
        // A barcode is generated only when both the value and the type were supplied; otherwise
        // the barcode layout is left untouched.
        if (barcodeValue != null) {
            String barcodeType = this.barcodeType;
            if (barcodeType != null) {
                // The type string is uppercased before lookup, so "qr_code" becomes QR_CODE; a
                // name with no matching BarcodeFormat constant makes valueOf throw
                // IllegalArgumentException.
                BarcodeFormat enumType = BarcodeFormat.valueOf(barcodeType.toUpperCase());
                int height = DisplayUtils.dpToPx(200.0F, TorlaNixApp.application.getResources().getDisplayMetrics());
                // The task is sized to the full screen width and 200 dp tall; the handlers below
                // act on the GenBarCodeEvent and ErrorHandle events.
                BarCodeTask barCodeTask = new BarCodeTask(AppUtils.getScreenWidth(), height, enumType);
                barCodeTask.execute(new String[]{barcodeValue});
            }
        }

        this.giftNameText.setText(this.activityName);
        ImageLoader.getInstance(getActivity()).displayImage("https:" + this.activityImageUrl, this.locationWizardImage);

        this.exchangeCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click calls prepareNavigation before openRewardExchange, passing the
                // current activityId and a fixed 0.
                ExternalLinks.prepareNavigation(getActivity());
                ExternalLinks.openRewardExchange(getActivity(), activityId, 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result triggers a fresh member-info load, whatever its request or result
        // code.
        this.loadMemberInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; EventBus delivers only to registered subscribers,
        // so this fragment does not receive events posted while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus runs this on the main thread because of the onEventMainThread name. A null bitmap
     * is ignored; otherwise the input text is shown and the layout becomes visible (0 is
     * View.VISIBLE).
     */
    public void onEventMainThread(GenBarCodeEvent event) {
        boolean isValid = event.getBitmap() != null;
        if (isValid) {
            this.barcodeText.setText(event.getInput());
            this.barcodeLayout.setVisibility(0);
            this.barcodeImage.setBackground(null);
            this.barcodeImage.setBackground(new BitmapDrawable(event.getBitmap()));
        }

    }

    /**
     * Any ErrorHandle event hides the barcode layout (8 is View.GONE) and shows a long toast (1 is
     * Toast.LENGTH_LONG) with the code error message.
     */
    public void onEventMainThread(ErrorHandle event) {
        this.barcodeLayout.setVisibility(8);
        Toast.makeText(this.getActivity(), this.getContext().getString(AppResources.StringIds.memberzone_code_error), 1).show();
    }
}
