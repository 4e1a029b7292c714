/*
 * Lets a web page get a phone number from the device's contacts through a JavaScript callback.
 * After each page load the client defines window.GET_PHONE, which forwards to PhoneBridge. The
 * bridge stores the callback name and asks for the contacts permission; once it is granted, the
 * contact picker opens with request 100. onActivityResult collects that contact's numbers and
 * passes the chosen one to callJavascript, which calls the stored function in the page. The same
 * client hands messaging and mail links to other apps.
 */
package com.torlanix.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.runtime.permission.ActivityWrapper;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.torlanix.AppResources;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.shopapp.PermissionHelper;
import com.torlanix.shopapp.SnackbarEvent;

import io.reactivex.subjects.ReplaySubject;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ContactPickerWebFragment extends WebViewFragment {

    /**
     * Built in onCreate from the hosting activity, so the fragment must already be attached by
     * then.
     */
    private PermissionHelper permissionHelper;
    private Snackbar snackbar;
    /**
     * Gets an event each time the rationale snackbar is shown or dismissed; as a ReplaySubject, it
     * also replays all earlier events to each new subscriber.
     */
    private ReplaySubject<SnackbarEvent> snackbarEvents;
    /**
     * Name of the JavaScript function the page passed to GET_PHONE; the picked number is returned
     * by calling it.
     */
    private String phoneNumber;
    /**
     * Kept as a field so the dialog's click listener can look up the chosen index.
     */
    private String[] phoneNumbers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.permissionHelper = new PermissionHelper(new ActivityWrapper(this.getActivity()));
        this.snackbarEvents = ReplaySubject.create();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // Exposes PhoneBridge to page scripts as window.Android, which the shim injected in
        // onPageFinished calls.
        this.getWebView().addJavascriptInterface(new PhoneBridge(), "Android");
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the picker started in onPermissionGranted; a cancelled pick or missing
            // data sends nothing back to the page.
            case 100:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    List<String> numbers = new ArrayList<>();
                    Uri contactData = data.getData();
                    // The first row of the picked contact gives the display name, used as the
                    // dialog title, and the id used to query all of its numbers.
                    Cursor cursor = this.getActivity().managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();

                    String cName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String cId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                    Cursor phones = this.getActivity().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{cId}, null);
                    if (phones != null) {
                        while (phones.moveToNext()) {
                            String phoneNumber = phones.getString(
                                    phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            numbers.add(phoneNumber);
                        }
                    }
                    // With several numbers the user picks one from a dialog; a single number is
                    // sent at once; with none, nothing is sent.
                    if (numbers.size() > 1) {
                        this.phoneNumbers = new String[numbers.size()];
                        this.phoneNumbers = numbers.toArray(this.phoneNumbers);
                        new AlertDialog.Builder(this.getActivity())
                                .setTitle(cName)
                                .setItems(this.phoneNumbers, (dialog, which) -> this.callJavascript(this.phoneNumber, this.phoneNumbers[which]))
                                .show();

                    } else if (!numbers.isEmpty()) {
                        this.callJavascript(this.phoneNumber, numbers.get(0));
                    }
                }
                break;
            // On return from the settings screen opened on denial, the permission is asked for
            // again, so a user who granted it there goes straight on to the picker.
            case 101:
                this.requestContactPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The rationale snackbar has no timeout, so it is dismissed here when the fragment is
        // destroyed.
        if (this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    protected final WebViewClient createWebViewClient() {
        return new ContactWebViewClient();
    }

    private void callJavascript(String phoneNumber, String filterNumber) {
        // Strips spaces, hyphens, parentheses and dots: (02) 1234-5678 becomes 0212345678, and the
        // page's function receives "0212345678".
        filterNumber = filterNumber.replaceAll("[ \\-().]", "");
        // quote() escapes the number so it stays a JavaScript string literal
        this.getWebView().loadUrl("javascript:" + phoneNumber + "(" + JSONObject.quote(filterNumber) + ")");
    }

    /**
     * NameNotFoundException means the package is not installed, so false is returned.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = this.getActivity().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void requestContactPermission() {
        this.permissionHelper.requestPermission(Manifest.permission.READ_CONTACTS, this.getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public final void showRationale(View.OnClickListener listener) {
                // The indefinite snackbar's OK action runs the helper's listener; its shown and
                // dismissed callbacks feed snackbarEvents.
                ContactPickerWebFragment.this.snackbar = Snackbar.make(ContactPickerWebFragment.this.getView(),
                        AppResources.StringIds.permission_snackbar_allow_read_contact,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(ContactPickerWebFragment.this.getString(AppResources.StringIds.ok), listener)
                        .addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            @Override
                            public final void onDismissed(Snackbar snackbar, int event) {
                                super.onDismissed(snackbar, event);
                                ContactPickerWebFragment.this.snackbarEvents.onNext(new SnackbarEvent(snackbar, false));
                            }

                            @Override
                            public final void onShown(Snackbar snackbar) {
                                super.onShown(snackbar);
                                ContactPickerWebFragment.this.snackbarEvents.onNext(new SnackbarEvent(snackbar, true));
                            }
                        });
                ContactPickerWebFragment.this.snackbar.show();
            }

            @Override
            public final void onPermissionGranted() {
                // Request code 100 sends the picked contact to the first branch of
                // onActivityResult.
                ContactPickerWebFragment.this.startActivityForResult(
                        new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 100);
            }

            @Override
            public final void onPermissionDenied() {
                // Request code 101 makes onActivityResult ask for the permission again when the
                // user comes back.
                ExternalLinks.openAppSettings(ContactPickerWebFragment.this.getActivity(), 101);
            }
        });
    }

    final class ContactWebViewClient extends MyWebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Redefined on every finished page so scripts can call GET_PHONE(name) directly; the
            // parameter called String is just the value passed on to the bridge.
            view.loadUrl("javascript:window.GET_PHONE = (String) => window.Android.GET_PHONE(String);");
            super.onPageFinished(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for these schemes keeps the WebView from loading them; they go to
            // another app through ACTION_VIEW.
            if (url.startsWith("sms:")
                    || url.startsWith("smsto:")
                    || url.startsWith("mms:")
                    || url.startsWith("mmsto:")
                    || url.startsWith("line:")
                    || url.startsWith("mailto:")
                    || url.startsWith("whatsapp:")) {

                // line: and whatsapp: links need their app; without it, an alert is shown and the
                // link is consumed without starting anything.
                if (url.startsWith("line") && !isPackageInstalled("jp.naver.line.android")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(AppResources.StringIds.alertdialog_title)
                            .setMessage(AppResources.StringIds.alertdialog_message_not_install_line)
                            .setPositiveButton(AppResources.StringIds.alertdialog_confirm, null).show();
                    return true;
                } else if (url.startsWith("whatsapp") && !isPackageInstalled("com.whatsapp")) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(AppResources.StringIds.alertdialog_title)
                            .setMessage(AppResources.StringIds.alertdialog_message_not_install_whatsapp)
                            .setPositiveButton(AppResources.StringIds.alertdialog_confirm, null).show();
                    return true;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(intent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    final class PhoneBridge {

        @JavascriptInterface
        public final void GET_PHONE(String phoneNumber) {
            // The callback name is stored first because the number comes back later, through
            // onActivityResult, after the permission request and the picker.
            ContactPickerWebFragment.this.phoneNumber = phoneNumber;
            requestContactPermission();
        }
    }
}
