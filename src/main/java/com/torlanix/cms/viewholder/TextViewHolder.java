/*
 * Renders a CMS rich-text block. The HTML content is cleaned into a node tree, turned into styled
 * text by HtmlSpanner and set on the text view, with link taps sent to the link listener. bind
 * also sets the item margins from percentage paddings and aligns the text from the block's align
 * value.
 */
package com.torlanix.cms.viewholder;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.utils.NyLinkMovementMethod;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.htmlSpanner.HtmlSpanContext;
import com.torlanix.base.utils.htmlSpanner.HtmlSpanner;
import com.torlanix.cms.CmsAdapter.BlogTextClickListener;
import com.torlanix.cms.product.BlogBCell;

import org.htmlcleaner.TagNode;

public final class TextViewHolder extends CmsViewHolder<BlogBCell> {

    private TextView textView;

    BlogTextClickListener linkListener;

    public TextViewHolder(View itemView, BlogTextClickListener listener) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_cms_blog_text_content);
        this.linkListener = listener;
    }

    @Override
    public void bind(final BlogBCell item) {
        // A new link handler is installed on every bind, so a tap reports the cell that is bound
        // at that moment.
        NyLinkMovementMethod.linkifyHtml(textView).setOnLinkClickListener(new HtmlLinkClickListener(this, item));
        HtmlSpanner htmlSpanner = new HtmlSpanner();
        String content = item.data.getContent();
        TagNode node = htmlSpanner.htmlCleaner.clean(content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        HtmlSpanContext spanContext = new HtmlSpanContext();
        htmlSpanner.handleContent(builder, node, spanContext, null);
        // Spans are applied only after handleContent has written the content into the builder.
        spanContext.applySpans(htmlSpanner, builder);
        textView.setText(builder);
        textView.setLinkTextColor(Color.parseColor("#4A90E2"));
        int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Paddings are percentages of the device width, multiplied before dividing so integer
        // division keeps precision. For example, 3% of 1080 px gives 3240 / 100 = 32, where 3 /
        // 100 first would give 0.
        int paddingTop = (item.data.getPaddingTop() * deviceWidth)/100;
        int paddingBottom = (item.data.getPaddingBottom() * deviceWidth)/100;
        int paddingLeft = (item.data.getPaddingLeft() * deviceWidth)/100;
        int paddingRight = (item.data.getPaddingRight() * deviceWidth)/100;
        float dpValue = 8; // 8 = 預設 垂直padding
        DisplayMetrics d = TorlaNixApp.appContext.getResources().getDisplayMetrics();
        int dpInPx = DisplayUtils.dpToPx(dpValue, d);
        // Only the vertical margins add the fixed 8 dp; left and right use the percentage alone.
        params.topMargin = paddingTop + dpInPx;
        params.bottomMargin = paddingBottom + dpInPx;
        params.leftMargin = paddingLeft;
        params.rightMargin = paddingRight;
        itemView.setLayoutParams(params);
        switch (item.data.getAlign()) {
            case "left":
                textView.setGravity(Gravity.START);
                break;
            case "center":
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case "right":
                textView.setGravity(Gravity.END);
                break;
            // Any other align value aligns to the start, the same as "left".
            default:
                textView.setGravity(Gravity.START);
        }
    }

}
