/*
 * Runs the location check for redeeming a coupon. If the beacon library reports Bluetooth
 * unavailable, it asks to enable it. It loads the member's code and phone, binds the beacon
 * service and ranges all beacons, handing each batch to BeaconRangeRunnable. A one-second Timer
 * counts ticks and, from the fifth on, posts a connect or disconnect event based on
 * beaconConnected; the main-thread handler stops the timer and shows success or the time-out
 * dialog. A long press on the manual-verify area offers a server-side redeem instead.
 * bluetoothBound and resultDialog record a shown result, and the lifecycle callbacks check them
 * before restarting the wait.
 */
package com.torlanix.coupon;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.activity.DisposableActivity;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;
import com.torlanix.data.model.php.PhpCouponUseStatus;
import com.torlanix.dialog.DialogUtils;
import com.torlanix.event.LocationWizardConnectEvent;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.GifMovieView;
import com.torlanix.ui.drawable.RoundedBackgroundDrawable;

import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class CouponLocationWizardActivity extends DisposableActivity
        implements BeaconConsumer {

    /**
     * Read from the launching intent's extras in onCreate. couponId is sent by both the beacon
     * check and the manual redeem; userCouponId is sent only by the beacon check.
     */
    int couponId;
    int userCouponId;
    /**
     * Package-visible so that BeaconRangeRunnable can read the member code it sends.
     */
    TextView memberCodeText;
    /**
     * Set only by a successful beacon verify reply and never cleared here; the timer reads it on
     * every tick from the fifth on.
     */
    boolean beaconConnected = false;
    private BeaconManager beaconManager;
    private Button checkButton;
    private RelativeLayout manualVerifyLayout;
    private ImageView notSupportImage;
    private TextView memberCellPhoneText;
    private TextView verifyText;
    private TextView tellStaffText;
    private TextView titleText;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Counts ticks across timer restarts. Only onRestart resets it to zero, so a wait resumed
     * after the manual-verify dialog, or started by onActivityResult, continues the count.
     */
    private int elapsedSeconds = 0;
    private GifMovieView gifView;
    /**
     * Set when the connect event is handled. It then stops rebinding in onStart and timer
     * restarts, and makes back press ask before leaving.
     */
    private boolean bluetoothBound = false;
    /**
     * Holds the time-out dialog once it is shown; while non-null, onRestart and
     * resumeTimerIfWaiting start no new wait.
     */
    private AlertDialog resultDialog;
    private static final int whiteColor = Color.parseColor("#FFFFFF");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout2.coupon_location_wizard);
        verifyText = (TextView) findViewById(AppResources.IdResources.coupon_verify);

        memberCodeText = (TextView) findViewById(AppResources.IdResources.coupon_memberCode);
        memberCellPhoneText = (TextView) findViewById(AppResources.IdResources.coupon_memberCellPhone);
        checkButton = (Button) findViewById(AppResources.IdResources.coupon_check);
        manualVerifyLayout = (RelativeLayout) findViewById(AppResources.IdResources.coupon_manually_vertify);
        titleText = (TextView) findViewById(AppResources.IdResources.coupon_title);
        notSupportImage = (ImageView) findViewById(AppResources.IdResources.location_wizard_not_support);
        tellStaffText = (TextView) findViewById(AppResources.IdResources.tell_staff);

        gifView = (GifMovieView) findViewById(AppResources.IdResources.location_wizard_gif_view);

        // One drawable instance backs both member text views.
        RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(whiteColor,15.0f, 15.0f, 8.0f);

        memberCodeText.setBackground(background);
        memberCellPhoneText.setBackground(background);

        // Bundle.getInt yields 0 for a missing key, so absent ids reach the API calls as 0.
        Bundle bundle = getIntent().getExtras();
        couponId = bundle.getInt("com.torlanix.coupon.id");
        userCouponId = bundle.getInt("com.torlanix.user.coupon.id");
        String couponTitle = bundle.getString("com.torlanix.coupon.title");
        titleText.setText(couponTitle);

        try {
            // If checkAvailability reports false, the system enable-Bluetooth screen opens, and
            // onActivityResult starts the timer whatever the user chose. Otherwise the wait starts
            // here.
            if (!BeaconManager.getInstanceForApplication(this).checkAvailability()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 0);
            } else {
                this.startTimer();
            }

        } catch (RuntimeException e) {

            // A RuntimeException from the availability check is treated as no Bluetooth support.
            // The fail state is shown, no timer is started, and the dialog cannot be dismissed by
            // touching outside it.
            showResult("fail");

            AlertDialog aletDialog = DialogUtils.showAlertDialog(this,
                    this.getString(AppResources.StringIds.location_wizard_not_support_bluetooth_title),
                    this.getString(AppResources.StringIds.location_wizard_not_support_bluetooth_message),
                    this.getString(AppResources.StringIds.ok),
                    null);
            aletDialog.setCanceledOnTouchOutside(false);
        }

        beaconManager = TorlaNixApp.getBeaconManager();
        // The layout reads three identifiers (bytes 4-19, 20-21 and 22-23) and a power byte; these
        // become getId1, getId2 and getId3 in BeaconRangeRunnable.
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        beaconManager.setBackgroundBetweenScanPeriod(DateUtils.secondsToMillis(5L));

        // Null identifiers make the region match every beacon, so filtering by UUID is left to
        // BeaconRangeRunnable.
        beaconRegion = new Region("myRangingUniqueId", null, null, null);

        setSupportActionBar((Toolbar) findViewById(AppResources.IdResources.activity_coupon_location_wizard_toolbar));
        this.setActionBarTitleRes(AppResources.StringIds.coupon_detail_title);

        // Member info is requested whichever Bluetooth branch ran above; onActivityResult requests
        // it again.
        showLoading();

        // Pauses the wait while the confirm dialog is open. OK sends a manual useCoupon request.
        // Cancel or dismissal resumes the wait unless a result has already been shown.
        manualVerifyLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                // stopTimer keeps elapsedSeconds, so a resumed wait continues counting from where
                // it paused.
                stopTimer();

                String dialogMsg = getString(AppResources.StringIds.coupon_exchange_confirm_dialog_desc);
                String cancel = getString(AppResources.StringIds.cancel);
                String apply = getString(AppResources.StringIds.ok);

                DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface pDialog, int pWhich) {
                        // The timer stays stopped on this path; only Cancel or dismissal restarts
                        // it.
                        addDisposable(TorlaNixApiClient.useCoupon(couponId, null, null)
                                .subscribeWith(new ApiSubscriber<PhpCouponUseStatus>() {

                                    @Override
                                    public void onNext(PhpCouponUseStatus result) {

                                        // A success status with an empty code shows nothing more.
                                        // Any other status opens the error dialog, which closes
                                        // the activity when dismissed.
                                        if (result != null && "success".equals(result.status)) {

                                            if (!result.code.isEmpty()) {
                                                DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        // The check button appears only after the user
                                                        // acknowledges the coupon-code dialog.
                                                        checkButton.setVisibility(View.VISIBLE);
                                                    }
                                                };

                                                String titleStr = getString(AppResources.StringIds.coupon_initiative_exchange_title);
                                                String okBtn = getString(AppResources.StringIds.ok);
                                                String contentStr = getString(AppResources.StringIds.coupon_initiative_exchange_coupon_code, result.code);
                                                new AlertDialog.Builder(
                                                        CouponLocationWizardActivity.this)
                                                        .setTitle(titleStr)
                                                        .setMessage(contentStr)
                                                        .setPositiveButton(okBtn, okClick)
                                                        .show();
                                                StringBuilder str = new StringBuilder();
                                                str.append("_couponCode::").append(result.code);
                                                return;
                                            }
                                        } else {
                                            ErrorDialogFragment.ErrorDialogFragmentBuilder builder = new ErrorDialogFragment.ErrorDialogFragmentBuilder(CouponLocationWizardActivity.this).setTitle(AppResources.StringIds.dialog_error_title);
                                            builder.message = result.msg;
                                            builder.positiveListener = new ErrorDialogFragment.SimpleDismissOnClickListener() {
                                                @Override
                                                protected void onClick() {
                                                    finish();
                                                }

                                            };
                                            builder.show();
                                        }
                                    }
                                }));
                    }
                };

                DialogInterface.OnClickListener cancelClick = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface pDialog, int pWhich) {
                        resumeTimerIfWaiting();
                    }
                };

                AlertDialog dialog = new AlertDialog.Builder(
                        CouponLocationWizardActivity.this).setTitle(null)
                        .setMessage(dialogMsg).setNegativeButton(cancel, cancelClick)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface pDialog) {
                                resumeTimerIfWaiting();
                            }
                        })
                        .setPositiveButton(apply, okClick).show();
                // Returning true consumes the long press, so no ordinary click follows.
                return true;
            }
        });
    }

    /**
     * Only an API0001 reply makes the manual-verify area visible and fills the member code and
     * phone views; other return codes change nothing.
     */
    private void showLoading() {
        addDisposable(TorlaNixApiClient.getLocationWizardMemberInfo().subscribeWith(new ApiSubscriber<LocationWizardMemberInfoRoot>() {

            @Override
            public void onNext(
                    com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot locationwizardmemberinforoot) {
                if (locationwizardmemberinforoot.getReturnCode().equals(
                        ApiResultCode.API0001.toString())) {
                    String code = locationwizardmemberinforoot
                            .getCrmMemberInfo().getMemberCode();
                    String cellPhone = locationwizardmemberinforoot
                            .getCrmMemberInfo().getMemberCellPhone();
                    manualVerifyLayout.setVisibility(View.VISIBLE);
                    memberCodeText.setText(code);

                    // A missing phone number is replaced by the no-cellphone string.
                    if (cellPhone != null) {
                        memberCellPhoneText.setText(cellPhone);
                    } else {
                        memberCellPhoneText
                                .setText(getString(AppResources.StringIds.no_member_cellphone));
                    }
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Starts the wait again once the manual-verify dialog is closed without verifying, unless a
     * result came meanwhile; a timer that onRestart already started is stopped first.
     */
    private void resumeTimerIfWaiting() {
        if (!(bluetoothBound) && resultDialog == null) {
            this.stopTimer();
            this.startTimer();
        }
    }

    /**
     * Timer.cancel and TimerTask.cancel have no effect when repeated, so calls from onPause,
     * onDestroy and the event handler can overlap. The null check skips the case where no timer
     * was ever started.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
        }
    }

    /**
     * Sticky registration delivers an event posted while the activity was unregistered; the
     * handler removes the sticky event so it is not delivered again.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().registerSticky(this);
        AnalyticsTracker.trackStringEvent(this.getString(AppResources.StringIds.coupon_location_wizard_verification));

        // The service is bound again on each start until verification succeeds; onStop unbinds it
        // through stopBeaconScanning.
        if (!bluetoothBound) {
            beaconManager.bind(this);
        }
    }

    /**
     * Each call creates a new Timer and task; the first tick runs at once, then every 1000 ms, on
     * the Timer's own thread.
     */
    private void startTimer() {
        timer = new Timer();
        this.createTimerTask();
        timer.schedule(timerTask, 0, 1000);
    }

    private void createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Example: on a fresh start, ticks at about 0, 1, 2, 3 and 4 seconds raise the
                // count to 1 through 5, so the first event is posted about four seconds in. Each
                // later tick posts again until the timer is stopped.
                elapsedSeconds++;
                if (elapsedSeconds >= 5) {
                    if (beaconConnected) {
                        EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsConnect"));
                    } else {
                        EventBus.getDefault().post(new LocationWizardConnectEvent("bluetoothIsDisconnect"));
                    }
                }
                StringBuilder str = new StringBuilder();
                str.append(":").append(elapsedSeconds);
            }
        };
    }

    /**
     * Runs when the enable-Bluetooth screen returns, whatever the request or result code. It
     * reloads member info and starts the wait.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        showLoading();
        this.startTimer();
    }

    /**
     * EventBus calls this on the main thread. The timer is stopped first so the timer thread posts
     * no further events, and the sticky copy is removed so a later registration does not replay
     * it.
     */
    public void onEventMainThread(LocationWizardConnectEvent event) {
        this.stopTimer();
        EventBus.getDefault().removeStickyEvent(event);

        // On connect, bluetoothBound makes back press ask before leaving and stops the lifecycle
        // callbacks from restarting the wait. The check button then just closes the screen.
        if (event.getCurrentStatus().equals("bluetoothIsConnect")) {

            showResult("success");
            bluetoothBound = true;
            checkButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CouponLocationWizardActivity.this.finish();
                }
            });
        } else if (event.getCurrentStatus().equals("bluetoothIsDisconnect")) {
            // On disconnect, ranging stops and the service is unbound. The fail state is shown,
            // and the time-out dialog is kept in resultDialog, which blocks later restarts.
            this.stopBeaconScanning();
            showResult("fail");


            resultDialog = DialogUtils.showAlertDialog(this,
                    this.getString(AppResources.StringIds.location_wizard_times_up_title),
                    this.getString(AppResources.StringIds.location_wizard_delay_time_message),
                    this.getString(AppResources.StringIds.ok),
                    null);
            resultDialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Every status hides the verify text. "success" shows the check button; "fail" swaps the
     * animation for the not-supported image and the staff hint; any other string changes nothing
     * more.
     */
    private void showResult(String status) {
        verifyText.setVisibility(View.INVISIBLE);
        if (status.equals("success")) {
            checkButton.setVisibility(View.VISIBLE);
        } else if (status.equals("fail")) {
            gifView.setVisibility(View.INVISIBLE);
            notSupportImage.setVisibility(View.VISIBLE);
            tellStaffText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the count; if the activity is then stopped and restarted, onRestart starts
        // it again from zero.
        this.stopTimer();
    }

    /**
     * After a successful check, a confirm dialog guards leaving; otherwise back closes the screen
     * at once.
     */
    @Override
    public void onBackPressed() {
        if (bluetoothBound) {
            String msg = this.getString(AppResources.StringIds.location_wizard_exit_exchange);
            String cancel = this.getString(AppResources.StringIds.cancel);
            String OK = this.getString(AppResources.StringIds.ok);

            DialogInterface.OnClickListener ol = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            };
            AlertDialog dialig = new AlertDialog
                    .Builder(this)
                    .setMessage(msg)
                    .setNegativeButton(cancel, null)
                    .setPositiveButton(OK, ol).show();
        } else {
            this.finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters from EventBus and unbinds the beacon service, so onStart must register and
        // bind again.
        EventBus.getDefault().unregister(this);
        this.stopBeaconScanning();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // After the activity returns from the background, the wait restarts from zero unless a
        // result was already shown.
        if (!(bluetoothBound) && resultDialog == null) {
            elapsedSeconds = 0;
            this.startTimer();
        }
    }

    /*
     * Beacon region verify
     */
    private Region beaconRegion;

    @Override
    public void onBeaconServiceConnect() {
        // Each batch is handed to runOnUiThread, so BeaconRangeRunnable always reads and updates
        // the activity on the main thread.
        beaconManager.setRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                runOnUiThread(new BeaconRangeRunnable(CouponLocationWizardActivity.this, beacons));
            }
        });

        try {
            // Ranging starts only after the service is bound, which is why it is started here and
            // not in onCreate.
            beaconManager.startRangingBeaconsInRegion(beaconRegion);
        } catch (RemoteException e) {
        }

    }

    /**
     * Package-visible so that BeaconRangeRunnable can call it. It stops ranging the all-beacons
     * region and unbinds the service.
     */
    final void stopBeaconScanning() {
        try {
            beaconManager.stopRangingBeaconsInRegion(beaconRegion);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        beaconManager.unbind(this);
    }

    /**
     * Only the names Immediate and Near are used; BeaconRangeRunnable compares them with
     * BeaconDistance.distanceLabel.
     */
    enum BeaconProximity {
        Unknown,
        Immediate,
        Near,
        Far
    }

}
