/*
 * Turns each incoming FCM data message into a system notification and records its arrival. The
 * data map is copied into a Bundle of strings and parsed into NotifyMessage objects; TargetType
 * picks the screen a tap opens, with sale page messages going to ProductPageActivity and all
 * others to MainActivity. The notification shows a big picture when image_url loads, and big text
 * with the launcher icon otherwise. Its text is styled from bundle keys through styleText. After
 * posting, it flags a new message in NotifyMessagePrefs, posts a String event on the EventBus and
 * sends two analytics events.
 */
package com.torlanix.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torlanix.MainActivity;
import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.navigator.argument.ProductPageArgumentProvider;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.option.DeepLinkType;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.NotifyMessageParser;
import com.torlanix.helper.RedirectIntentBuilder;
import com.torlanix.notification.NotificationHelper;
import com.torlanix.preferences.NotifyMessagePrefs;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.notification2.NotificationBuilders;
import com.torlanix.text.BoldText;
import com.torlanix.text.ColorText;
import com.torlanix.text.PlainText;
import com.torlanix.text.SizeText;
import com.torlanix.text.TextSource;

import de.greenrobot.event.EventBus;

public class TorlaNixFirebaseListenerService extends FirebaseMessagingService {

    private NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Every data value is a string, so the rest of the method reads them with getString,
        // mostly with an empty default for missing keys.
        Bundle bundle = new Bundle();
        for (String key : remoteMessage.getData().keySet()){
            bundle.putString(key, remoteMessage.getData().get(key));
        }
        notificationHelper = new NotificationHelper();

        NotificationCompat.Builder builder = NotificationBuilders.createNotificationBuilder(this);

        builder.setContentText(bundle.getString("message", ""));

        // message, setIntentMessage and msg are three separate parses of the same bundle. message
        // drives the PendingIntent flags, setIntentMessage the target screen and extras, and msg
        // the analytics.
        NotifyMessage message = NotifyMessageParser.createNotifyMessage(bundle);

        NotifyMessage setIntentMessage = NotifyMessageParser.createNotifyMessage(bundle);
        Bundle gcmIntentBundle = new Bundle();
        gcmIntentBundle.putString("com.torlanix.gcm.message.text", String.valueOf(bundle.getString("message", "")));
        gcmIntentBundle.putParcelable("com.torlanix.gcm.notify.message", setIntentMessage);
        // Cbd is stored as a Serializable; it is the same field passed to analytics below.
        gcmIntentBundle.putSerializable("com.torlanix.gcm.message.cbd", setIntentMessage.Cbd);

        Intent intent;
        // TargetType is compared with DeepLinkType names. Null, MallHome, ShopHome and unknown
        // values all build the same MainActivity intent with the same extras, because this and
        // TorlaNixFirebaseListenerService.this are the same object.
        if (setIntentMessage.TargetType == null) {
            putWelcomeExtras(gcmIntentBundle, setIntentMessage.TraceFR);
            intent = new RedirectIntentBuilder().withContext(this)
                    .withRedirectActivity(MainActivity.class)
                    .withExtras(gcmIntentBundle)
                    .intent;

        } else if (setIntentMessage.TargetType.equals(DeepLinkType.SalePage.name())) {
            // Starts from the push extras, then adds the sale page id parsed from CustomField1 and
            // the Normal kind.
            ProductPageArgumentProvider.Builder productPageArgumentBuilder = new ProductPageArgumentProvider.Builder();
            productPageArgumentBuilder.bundle.putAll(gcmIntentBundle);
            Bundle productPageArgument = productPageArgumentBuilder
                    .setSalePageId(AppUtils.parseIntTrimmed(setIntentMessage.CustomField1))
                    .setSalePageKindDef(SalePageKindDef.Normal.name())
                    .bundle;
            putWelcomeExtras(productPageArgument, setIntentMessage.TraceFR);
            RedirectIntentBuilder redirectIntentBuilder = new RedirectIntentBuilder().withContext(TorlaNixFirebaseListenerService.this)
                    .withRedirectActivity(ProductPageActivity.class)
                    .withExtras(productPageArgument);
            // Only the sale page intent sets EXTRA_TO_TASK.
            redirectIntentBuilder.intent.putExtra(RedirectIntentBuilder.EXTRA_TO_TASK, true);
            intent = redirectIntentBuilder.intent;

        } else if (setIntentMessage.TargetType.equals(DeepLinkType.MallHome.name())) {
            putWelcomeExtras(gcmIntentBundle, setIntentMessage.TraceFR);
            intent = new RedirectIntentBuilder().withContext(TorlaNixFirebaseListenerService.this)
                    .withRedirectActivity(MainActivity.class)
                    .withExtras(gcmIntentBundle)
                    .intent;

        } else if (setIntentMessage.TargetType.equals(DeepLinkType.ShopHome.name())) {
            putWelcomeExtras(gcmIntentBundle, setIntentMessage.TraceFR);
            intent = new RedirectIntentBuilder().withContext(TorlaNixFirebaseListenerService.this)
                    .withRedirectActivity(MainActivity.class)
                    .withExtras(gcmIntentBundle)
                    .intent;

        } else {
            putWelcomeExtras(gcmIntentBundle, setIntentMessage.TraceFR);
            intent = new RedirectIntentBuilder().withContext(this)
                    .withRedirectActivity(MainActivity.class)
                    .withExtras(gcmIntentBundle)
                    .intent;

        }

        PendingIntent contentIntent;
        // With request code 0 and FLAG_UPDATE_CURRENT, a newer push for the same activity updates
        // the extras of the pending intent an earlier notification holds, because PendingIntent
        // matching ignores extras. Unknown target types also add FLAG_ONE_SHOT, so their pending
        // intent can be sent only once.
        if (message.TargetType == null) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        } else if (message.TargetType.equals(DeepLinkType.SalePage.name())) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        } else if (message.TargetType.equals(DeepLinkType.MallHome.name())) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        } else if (message.TargetType.equals(DeepLinkType.ShopHome.name())) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            contentIntent = PendingIntent.getActivity(TorlaNixFirebaseListenerService.this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        builder.setContentIntent((contentIntent));

        Bitmap bitmap = null;

        // ImageLoader returns the bitmap directly, so the call waits for it. onMessageReceived
        // runs off the main thread, so the wait does not block the UI.
        if (!"".equals(bundle.getString("image_url", ""))) {
            bitmap = ImageLoader.with(TorlaNixFirebaseListenerService.this).load(bundle.getString("image_url", ""));
        }

        if (bitmap != null) {

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);

            // The picture layout uses buildSummaryText, which leaves out the ms size. The text
            // layout below uses buildBigText, which includes it.
            builder.setContentText(buildSummaryText(bundle));
            bigPictureStyle.setSummaryText(buildSummaryText(bundle));
            builder.setStyle(bigPictureStyle);

        } else {

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            builder.setContentText(buildBigText(bundle));
            bigTextStyle.bigText(buildBigText(bundle));
            builder.setStyle(bigTextStyle);
            // Without a picture, the large icon is the launcher icon.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        }

        builder.setLargeIcon(bitmap);
        builder.setContentTitle(buildTitle(bundle));
        builder.setTicker(buildTitle(bundle));
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        // The channel is created before notify below, because on Android 8 and later a
        // notification posted to a missing channel is not shown.
        builder.setChannelId("torlanix-notification");

        final Notification notification = builder.build();

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationHelper.createNotificationChannel(TorlaNixFirebaseListenerService.this);
        // The id is fixed at 1, so each new push replaces the notification left from the previous
        // one.
        manager.notify(1, notification);

        NotifyMessagePrefs prefs = new NotifyMessagePrefs(TorlaNixApp.application);
        // apply writes asynchronously; the flag marks that an unread push exists.
        prefs.preferences.edit().putBoolean("com.torlanix.notifymessage.has.new.notify.message", true).apply();

        // This is a plain String event, so subscribers take a String and compare its value.
        EventBus.getDefault().post("onReceiveGcmMessage");

        NotifyMessage msg = NotifyMessageParser.createNotifyMessage(bundle);
        String category = getString(R.string.ga_category_gcm_msg);
        String action = getString(R.string.ga_action_pushArrival);
        String label = bundle.getString("message", "");
        java.util.HashMap<String, String> customDimension1 = msg.Cbd;
        // The label is the raw message text and Cbd becomes the custom dimensions. The second call
        // uses the unstyled title from getTitle.
        AnalyticsTracker.trackEvent(category, action, label, customDimension1);
        AnalyticsTracker.trackNotificationReceived(getTitle(bundle), bundle.getString("message", ""), msg.Cbd);

    }

    private CharSequence buildSummaryText(Bundle bundle) {
        String color = bundle.getString("mc", "");
        String size = "";
        String bold = bundle.getString("mb", "");
        return styleText(bundle.getString("message", ""), color, size, bold);
    }

    private CharSequence buildBigText(Bundle bundle) {
        String color = bundle.getString("mc", "");
        String size = bundle.getString("ms", "");
        String bold = bundle.getString("mb", "");
        return styleText(bundle.getString("message", ""), color, size, bold);
    }

    /**
     * The title uses tc and tb and never a size.
     */
    private CharSequence buildTitle(Bundle bundle) {
        String color = bundle.getString("tc", "");
        String size = "";
        String bold = bundle.getString("tb", "");
        return styleText(getTitle(bundle), color, size, bold);
    }

    private String getTitle(Bundle bundle) {
        // A missing or empty t falls back to the app name.
        if (!"".equals(bundle.getString("t", ""))) {
            return bundle.getString("t");
        } else {
            return getString(R.string.app_name);
        }
    }

    /**
     * Every target gets these extras: TraceFR goes in as frcode, and fromwhere is always FromGcm.
     */
    private static void putWelcomeExtras(Bundle bundle, String frcode) {
        bundle.putString("com.torlanix.welcomepageactivity.frcode", frcode);
        bundle.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm");
    }

    /**
     * Wraps the text in decorators, color innermost, then size, then bold, each only when its
     * string is non-empty. Example: color "#FF0000", size "" and bold "0" give
     * BoldText(ColorText(PlainText(text))), because any non-empty bold value, even "0", makes the
     * text bold. Color.parseColor throws IllegalArgumentException on an unknown color and
     * Integer.parseInt throws NumberFormatException on a non-number; either exception ends
     * onMessageReceived before notify.
     */
    private static CharSequence styleText(String text, String color, String size, String bold) {
        TextSource textSource = new PlainText(text);
        if (isNotEmpty(color)) {
            textSource = new ColorText(textSource, Color.parseColor(color));
        }

        if (isNotEmpty(size)) {
            textSource = new SizeText(textSource, Integer.parseInt(size));
        }

        if (isNotEmpty(bold)) {
            textSource = new BoldText(textSource);
        }

        return textSource.getText();
    }

    /**
     * Callers always pass a getString result with an empty default or an empty literal, so text is
     * not null here.
     */
    private static boolean isNotEmpty(String text) {
        return !text.isEmpty();
    }
}
