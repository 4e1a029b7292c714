/*
 * Binds one applicable-activity row. bind casts the item to its model and writes the detail's
 * title and type label. For gift activities it then chooses between a sold-out label and a gift
 * image loaded from a URL, and for any other activity it hides both gift views. Last, the row
 * background is picked from the model's highlighted flag.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.firstscreen.item.ProductApplicableActivityModel;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

public class ProductApplicableActivityViewHolder extends BaseViewHolder {

    private ProductSmallTagView tagView;
    private TextView titleView;
    private ImageView giftImageView;
    private TextView soldOutTextView;

    public ProductApplicableActivityViewHolder(View itemView) {
        super(itemView);
        // Elevation is given in pixels, so the row is lifted by one pixel and casts a faint shadow
        // over the list background.
        ViewCompat.setElevation(itemView, 1);

        tagView = (ProductSmallTagView) itemView.findViewById(AppResources.IdResources.viewholder_product_applicable_activity_tag_textview);
        titleView = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_applicable_activity_title_textview);
        giftImageView = (ImageView) itemView.findViewById(AppResources.IdResources.viewholder_product_applicable_activity_gift_imageview);
        soldOutTextView = itemView.findViewById(AppResources.IdResources.viewholder_product_applicable_activity_gift_soldout_text);
    }

    @Override
    public final void bind(Object item, int position) {
        ProductApplicableActivityModel model = ((ProductApplicableActivityModel) item);
        ProductApplicableActivityDetailModel detailModel = model.detail;
        titleView.setText(detailModel.title);
        tagView.setText(detailModel.typeLabel);
        if (detailModel.activityType == ProductApplicableActivityDetailModel.ApplicableActivityType.Gift) {
            boolean hasImageUrl = detailModel.hasImageUrl();
            // Only a selling quantity of exactly zero counts as sold out; any other value,
            // negative included, takes the image branch.
            boolean isGiftSoldOut = detailModel.sellingQty == 0;
            if (isGiftSoldOut) {
                soldOutTextView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the image's space reserved, so the row keeps
                // its size while the sold-out text is shown.
                giftImageView.setVisibility(View.INVISIBLE);
            } else {
                if (hasImageUrl) {
                    String imageUrl = detailModel.imageUrl;
                    soldOutTextView.setVisibility(View.GONE);
                    giftImageView.setVisibility(View.VISIBLE);
                    // The gift picture is fetched through the ImageLoader obtained with this row's
                    // context and drawn into the gift image view, which was made visible just
                    // before.
                    ImageLoader.getInstance(itemView.getContext()).load(imageUrl, giftImageView);
                }
            }
        } else {
            soldOutTextView.setVisibility(View.GONE);
            giftImageView.setVisibility(View.GONE);
        }

        // Highlighted rows get a flat white fill, and all others get the gift-item drawable.
        // Either way the background a recycled view carried is replaced.
        if (model.highlighted) {
            itemView.setBackgroundColor(itemView.getContext().getResources()
                    .getColor(AppResources.ColorResources.white));
        } else {
            itemView.setBackground(itemView.getContext().getResources()
                    .getDrawable(AppResources.DrawableResources.bg_salepage_gift_item));
        }
    }
}
