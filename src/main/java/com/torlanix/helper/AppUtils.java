/*
 * Stateless static helpers used across screens. They cover display and status bar metrics, app
 * version and Play services checks, toasts and dialogs, fragment replacement, URL and number
 * rewriting, the keyboard and window input mode, caller logging, date formatting and geofence
 * building. No static field changes between calls, so results depend only on the arguments and the
 * system or app state each helper reads.
 */
package com.torlanix.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.activitystack.TransitionAnimations;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.ShortUrlHelper;
import com.torlanix.base.utils.intent.ActivityNavigation;
import com.torlanix.base.utils.intent.ShareTextIntentProvider;
import com.torlanix.base.views.common.FragmentSwapData;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers only. Several of them read TorlaNixApp.application, so that field must be set
 * before they are called.
 */
@SuppressWarnings("unused")
public final class AppUtils
{
    private static final int dateFormatYmd = R.string.date_format_yyyy_mm_dd;
    private static final int dateFormatMdAhm = R.string.date_format_mm_dd_a_hh_mm;
    private static final int dateFormatYmdAhm = R.string.date_format_yyyy_mm_dd_a_hh_mm;

    @SuppressLint("NewApi")
    public static int getScreenWidth() {
        Display display = ((WindowManager) TorlaNixApp.application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    /**
     * Same lookup as getScreenWidth, but returns the height.
     */
    public static int getScreenHeight() {
        Display display = ((WindowManager) TorlaNixApp.application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }

    public static int getStatusBarHeight(final Context context) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimen, and the result then stays
        // 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    public static String getAppVersionName()
    {
        // An empty string is returned when the package lookup throws.
        String appVersion = "";
        try
        {
            appVersion = TorlaNixApp.application.getPackageManager().getPackageInfo(TorlaNixApp.application.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            ex.printStackTrace();
        }

        return appVersion;
    }

    public static boolean isPlayServicesUsable (Context context)
    {
        final int googleServicesAvailabilityCheckResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // SERVICE_VERSION_UPDATE_REQUIRED counts as usable along with SUCCESS; every other status
        // returns false.
        if (googleServicesAvailabilityCheckResult == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
        {
            return true;
        }

        return googleServicesAvailabilityCheckResult == ConnectionResult.SUCCESS;
    }

    @Deprecated
    public static boolean isSuccessCode(int code)
    {
        // Only 0 is treated as success.
        return code == 0;
    }

    public static void showShortToast(Context context, CharSequence toastTxt)
    {
        // The application context is used, so the toast keeps no reference to the passed context.
        Toast.makeText(context.getApplicationContext(), toastTxt, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, CharSequence toastTxt)
    {
        Toast.makeText(context.getApplicationContext(), toastTxt, Toast.LENGTH_LONG).show();
    }

    public static void replaceFragment(final FragmentActivity presentingFragmentActivity, FragmentSwapData fragmentSwapData)
    {
        FragmentManager fragmentManager = fragmentSwapData.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Custom animations apply only when all four keys are present; if any one is missing, the
        // replacement runs without them.
        if (fragmentSwapData.animations != null)
        {
            if (fragmentSwapData.animations.containsKey(TransitionAnimations.enterAnim) && fragmentSwapData.animations.containsKey(TransitionAnimations.leaveAnim)
                    && fragmentSwapData.animations.containsKey(TransitionAnimations.enterPopAnim) && fragmentSwapData.animations.containsKey(TransitionAnimations.leavePopAnim))
            {
                transaction.setCustomAnimations(fragmentSwapData.animations.get(TransitionAnimations.enterAnim).intValue(),
                        fragmentSwapData.animations.get(TransitionAnimations.leaveAnim).intValue(),
                        fragmentSwapData.animations.get(TransitionAnimations.enterPopAnim).intValue(),
                        fragmentSwapData.animations.get(TransitionAnimations.leavePopAnim).intValue());
            }
        }

        transaction.replace(fragmentSwapData.containerId, fragmentSwapData.fragment);

        // With addToBackStack, the swap can be undone under the given tag. Without it, the whole
        // back stack is popped first, because a null name with the inclusive flag pops every
        // entry, so the new fragment becomes the root.
        if (fragmentSwapData.addToBackStack)
        {
            transaction.addToBackStack(fragmentSwapData.tag);
        }
        else
        {
            fragmentSwapData.activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Allows the commit even after the activity state has been saved; a change made then can
        // be lost if that state is restored.
        transaction.commitAllowingStateLoss();

        // Runs the pending transaction synchronously through the presenting activity's manager,
        // which need not be the one the transaction was built on.
        presentingFragmentActivity.getSupportFragmentManager().executePendingTransactions();
    }

    public static void setStrikeThrough(TextView textView)
    {
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has to be
        // switched back on in the next line, and other flags such as underline are dropped.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void showAlertDialog(Context context, String title, String description,
        boolean cancelable, DialogInterface.OnClickListener listener)
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View layout = inflater.inflate(R.layout.alert_dialog, null);
        TextView content = (TextView) layout.findViewById(R.id.text_view);
        // Selectable text lets the user copy the description from the dialog.
        content.setTextIsSelectable(true);
        content.setText(description);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(true).setTitle(title).setView(layout);

        builder.setPositiveButton(context.getText(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The given listener is forwarded here; without one, the button only dismisses the dialog.
                DialogInterface.OnClickListener clickListener = listener;
                if (clickListener != null) {
                    clickListener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });

        builder.show();
    }

    public static String rewriteUrl(String url) {
        // Turns a "/t/" link into its "/o/" form.
        new ShortUrlHelper();
        // Every occurrence is replaced, not just the first: a/t/b/t/c becomes a/o/b/o/c.
        return url.replace("/t/", "/o/");
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void showShareDialog(Activity activity, String title, String description,
        boolean cancelable)
    {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View layout = inflater.inflate(R.layout.alert_dialog, null);
        TextView content = (TextView) layout.findViewById(R.id.text_view);
        content.setTextIsSelectable(true);
        content.setText(description);

        // The share intent carries the description text. It is prepared when the dialog is built
        // and launched from the given activity when Share is tapped.
        final ActivityNavigation activityNavigation = new ActivityNavigation(
                new ShareTextIntentProvider(description), activity
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(true).setTitle(title).setView(layout);

        builder.setPositiveButton(activity.getText(R.string.share), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                activityNavigation.activity.startActivity(activityNavigation.intentProvider.createIntent());

            }
        });
        // The OK handler does nothing itself, because AlertDialog buttons dismiss the dialog on
        // their own.
        builder.setNegativeButton(activity.getText(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    public static int parseIntTrimmed(String intString)
    {
        // Surrounding whitespace is dropped first, so " 42 " gives 42; a null string or
        // non-numeric text throws.
        return Integer.parseInt(intString.trim());
    }

    public static void showKeyboard(Context ctx, View searchTxt) {
        InputMethodManager imm =  (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        imm.showSoftInput(searchTxt, InputMethodManager.SHOW_FORCED);
    }

    public static void logCaller(String message)
    {
        // Does nothing unless the isMlog setting is on. When it is on, isEmpty is called on the
        // message, so the message must not be null.
        if (ResourceProxy.getInstance().getSettings().isMlog)
        {
            // In a Throwable created here this method is frame 0, so frame 1 is the method that
            // called logCaller; the length check requires more than two frames before indexing.
            StackTraceElement[] globalStack = new Throwable().getStackTrace();
            if (globalStack != null && globalStack.length > 2)
            {
                if (message.isEmpty())
                {
                    new StringBuilder().append(globalStack[1].getClassName()).append(" / ")
                            .append(globalStack[1].getMethodName());
                }
                else
                {
                    new StringBuilder().append(globalStack[1].getClassName()).append(" / ")
                            .append(globalStack[1].getMethodName()).append("\r\n").append(message);
                }
            }
        }
    }

    public static void setAdjustResize(Activity act) {
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 日期格式化方法
     */
    @Deprecated
    public static String formatDate(Date date, String pattern)
    {
        // Builds a new formatter on every call using the device's default locale; an invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
        return fmt.format(date);
    }

    public static Geofence buildGeofence(O2OLBSGeoModel geoModel)
    {
        // Latitude and longitude arrive as strings and are parsed here, so non-numeric values
        // throw NumberFormatException. The location id becomes the request id that identifies the
        // fence.
        return new Geofence.Builder()
                .setRequestId(String.valueOf(geoModel.getLocationId()))
                .setTransitionTypes(geoModel.getTransitionType())
                .setExpirationDuration(geoModel.getExpirationDuration())
                .setCircularRegion(Double.parseDouble(geoModel.getLatitude()), Double.parseDouble(geoModel.getLongitude()), geoModel.getRadius())
                .build();
    }
}
