/*
 * Holds the views of one fan page post row and fills them from an FBData. The constructor looks up
 * every view once and tints the share icon. bind then sets the author, date, message, picture,
 * name, child attachment pager and play marker, and attaches click handlers. No click is handled
 * here: each one becomes an event on the default EventBus, either a FanpageViewClickEvent whose
 * type tells which part was tapped or a FanpageTextLinkClickEvent for a link. Rows are recycled,
 * so each bind sets visibility both ways for the message, picture, name, pager and play marker.
 */
package com.torlanix.fanpage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.activitystack.UrlParser;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.base.facebook.model.FBData;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.beacon.BeaconLabel;
import com.torlanix.beacon.PatternMatcher;
import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;
import com.torlanix.fanpage.event.FanpageViewClickEvent;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.ui.LinkEnabledTextView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class FanpageViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout topLayout;
    ImageView authorImage;
    TextView authorName;
    TextView timeText;
    View middleContainer;
    private LinkEnabledTextView messageText;
    ImageView pictureImage;
    private TextView nameText;
    private RelativeLayout imageLayout;
    ImageButton shareButton;
    ViewPager linkPager;
    ImageView playImage;

    /**
     * Kept per holder; bindPicture uses it to turn a post link into the image source to load.
     */
    private UrlParser linkParser;

    public FanpageViewHolder(View v) {
        super(v);
        linkParser = new UrlParser();

        topLayout = (RelativeLayout) v.findViewById(R.id.fanpage_relativeTop);
        authorImage = (ImageView) v.findViewById(R.id.fanpage_img_author);
        authorName = (TextView) v.findViewById(R.id.fanpage_author);
        timeText = (TextView) v.findViewById(R.id.fanpage_time);

        middleContainer = v.findViewById(R.id.fanpage_middle_container);
        messageText = (LinkEnabledTextView) v.findViewById(R.id.fanpage_title);
        pictureImage = (ImageView) v.findViewById(R.id.fanpage_img);
        nameText = (TextView) v.findViewById(R.id.fanpage_txt_name);
        imageLayout = (RelativeLayout) v.findViewById(R.id.imgRelative);
        shareButton = (ImageButton) v.findViewById(R.id.FBShare);
        Drawable drawable = ThemeTintHelper.tintDrawable(shareButton.getDrawable(),
                v.getResources().getColor(R.color.btn_all_share), v.getResources().getColor(R.color.btn_all_share));
        shareButton.setImageDrawable(drawable);
        linkPager = (ViewPager) v.findViewById(R.id.fanpage_link_viewpager);
        playImage = (ImageView) v.findViewById(R.id.fanpage_playimg);
    }

    /**
     * Binds one post: the page as author (its picture read with the app token in the holder), the
     * date, the message, the picture or the pager of the post's child attachments, the name, and
     * the taps.
     */
    void bind(FBData data, BeaconLabel accessHolder) {
        if (data.getFrom() != null) {
            authorName.setText(data.getFrom().getName());
        }
        // The author picture is built from the configured page id, not from the post's from field,
        // so every row shows the same page picture. accessHolder.text is the format's second
        // argument.
        ImageLoader.with(itemView.getContext()).load(String.format(FacebookManager.getPictureUrlFormat(),
                FacebookManager.getGraphApiUrl() + AppConfig.getFacebookPage(), accessHolder.text), authorImage);
        timeText.setText(formatTime(data));
        bindMessage(data);
        bindPicture(data);
        bindName(data);
        // linkPager and playImage are null-checked because findViewById returns null when the
        // layout lacks them. A fresh adapter is built on each bind, so a recycled row never shows
        // the previous post's pages.
        if (linkPager != null && data.getChildAttachments() != null && !data.getChildAttachments().isEmpty()) {
            FanpagePhotoAdapter photoAdapter = new FanpagePhotoAdapter();
            photoAdapter.items.addAll(data.getChildAttachments());
            linkPager.setAdapter(photoAdapter);
            linkPager.setVisibility(View.VISIBLE);
        } else if (linkPager != null) {
            linkPager.setVisibility(View.GONE);
        }
        if (playImage != null) {
            // The play marker depends on the link, not the picture: it shows only when
            // UrlParser.isVideoUrl accepts data.getLink().
            playImage.setVisibility(UrlParser.isVideoUrl(data.getLink()) ? View.VISIBLE : View.GONE);
        }
        // New listeners are set on every bind, so a recycled row reports the post now bound and
        // not the one it showed before.
        authorImage.setOnClickListener(new AuthorClickListener(this, data));
        authorName.setOnClickListener(new AuthorClickListener(this, data));
        messageText.setOnClickListener(new MessageClickListener(this, data));
        shareButton.setOnClickListener(new ShareClickListener(this, data));
        bindLayoutClick(data);
        bindPictureClick(data);
    }

    void bindLayoutClick(final FBData data) {

        imageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                EventBus.getDefault().post(new FanpageViewClickEvent(data, FanpageViewClickEvent.TYPE_LAYOUT));
            }
        });

    }

    static String formatTime(FBData data) {

        String outputTime = "";

        // The locale is fixed to Taiwan, so any month or day names in the pattern do not follow
        // the device; the time zone still follows the device.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat(TorlaNixApp.application.getResources()
                .getString(R.string.date_format_yyyy_mm_dd), Locale.TAIWAN);

        try {
            // Dashes become slashes before parsing, and the same pattern formats the result.
            // parse(String) stops once the pattern is satisfied and ignores trailing text such as
            // a time part. If parsing fails, the empty string is returned and the row shows no
            // date.
            Date d = sdf.parse(data.getCreatedTime().replace("-", "/"));
            // DateFormat.format accepts a Number, so the millisecond long from getTime formats the
            // same as the Date.
            outputTime = sdf.format(d.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputTime;

    }

    void bindMessage(FBData data) {

        if (data.getMessage() != null) {
            // The message is percent-decoded with Uri.decode before links are found in it.
            bindLinkedText(messageText, Uri.decode(data.getMessage()));
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }

    }

    private void bindLinkedText(LinkEnabledTextView v, String text) {

        new StringBuilder(":").append(text);

        // Links found in the text post their URL on the bus instead of opening directly.
        v.setOnTextLinkClickListener(new LinkEnabledTextView.OnTextLinkClickListener() {

            @Override
            public final void onLinkClick(String url) {
                new StringBuilder(":").append(url);
                EventBus.getDefault().post(new FanpageTextLinkClickEvent(url));
            }
        });

        // Matches http or https followed by ASCII letters, digits, CJK unified ideographs and URL
        // punctuation. The last character may not be one of ?!:,.; so sentence punctuation right
        // after a link stays outside the link.
        String webUrlPatternStr = "\\b(https?|http)://[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%=~_|]";
        PatternMatcher pmUrl = new PatternMatcher(webUrlPatternStr);
        v.setLinkifiedText(text, pmUrl, false);

        int colorBlack = Color.BLACK;
        v.setTextColor(colorBlack);

        int colorLink = Color.BLUE;
        v.setLinkTextColor(colorLink);

        // LinkTouchMethod is installed only when no LinkMovementMethod is set and links are
        // clickable, so an existing one is kept across rebinds.
        if (!(v.getMovementMethod() instanceof LinkMovementMethod)) {
            if (v.getLinksClickable()) {
                v.setMovementMethod(LinkEnabledTextView.LinkTouchMethod.getInstance());
            }
        }

    }

    void bindPictureClick(final FBData data) {
        pictureImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                EventBus.getDefault().post(new FanpageViewClickEvent(data, FanpageViewClickEvent.TYPE_PICTURE));
            }
        });
    }

    void bindPicture(FBData data) {

        if (data.getPicture() != null) {
            // When the post has a picture, a valid link takes precedence: the image loads from
            // linkParser.parse(link) instead of getPicture(). With no picture the view hides, even
            // if the link is valid.
            if (data.getLink() != null && UrlParser.isValidLink(data.getLink())) {
                ImageLoader.with(itemView.getContext()).load(linkParser.parse(data.getLink()), pictureImage);
            } else {
                ImageLoader.with(itemView.getContext()).load(data.getPicture(), pictureImage);
            }
            pictureImage.setVisibility(View.VISIBLE);
        } else {
            pictureImage.setVisibility(View.GONE);
        }

    }

    void bindName(FBData data) {

        if (data.getName() != null) {
            nameText.setText(data.getName());
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.GONE);
        }

    }

}
