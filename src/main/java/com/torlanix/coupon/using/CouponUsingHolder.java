/*
 * Fills views inflated into the coupon code banner from a coupon-use response. CodeHolder sets a
 * title, an optional PIN subtitle and serial_number1 as plain text. BarcodeHolder starts hidden
 * and asks BarcodeHelper for one image per serial number, up to three. It shows its root once
 * onBitmapReady has fired serial_number_limit times. The index passed back with each result routes
 * the bitmap to its own image and text views, and QR codes leave the printed number hidden.
 */
package com.torlanix.coupon.using;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.zxing.BarcodeFormat;
import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.utils.barcode.BarcodeGenerateTask;
import com.torlanix.base.utils.barcode.BarcodeHelper;
import com.torlanix.coupon.CouponUtils;
import com.torlanix.data.model.php.PhpCouponUseStatus;

public abstract class CouponUsingHolder {

	public abstract void bind(PhpCouponUseStatus proxy, CouponUtils couponUtils, boolean alreadyUsed);

	public static final class CodeHolder extends CouponUsingHolder {

		TextView subtitleText;
		TextView titleText;
		TextView codeText;

		public CodeHolder(View root) {
			subtitleText = root.findViewById(R.id.coupon_using_code_subtitle);
			titleText = root.findViewById(R.id.coupon_using_code_title);
			codeText = root.findViewById(R.id.coupon_using_code_code);
		}

		@Override
		public void bind(PhpCouponUseStatus proxy, CouponUtils couponUtils, boolean alreadyUsed) {
			titleText.setText(
					CouponUtils.isTorlanixType(proxy.coupon.serial_number_origin_type) ? TorlaNixApp.appContext.getResources().getString(R.string.coupon_using_code_title_torlanix)
					: TorlaNixApp.appContext.getResources().getString(R.string.coupon_using_code_title_family_famiport)
			);

			// Famiport coupons get the Famiport title and make the PIN subtitle visible. Every
			// other type gets the Torlanix title, and the subtitle keeps its layout visibility.
			if (CouponUtils.isFamilyFamiportType(proxy.coupon.serial_number_origin_type)) {
				titleText.setText(R.string.coupon_using_code_title_family_famiport);

				subtitleText.setText(R.string.coupon_using_code_title_family_famiport_pin);
				subtitleText.setVisibility(View.VISIBLE);
			} else {
			    titleText.setText(R.string.coupon_using_code_title_torlanix);
            }

			codeText.setText(proxy.coupon.serial_number1);

			// serial_number1 is written to codeText either way, but the title is shown only when
			// it is non-null and non-empty.
			if (proxy.coupon.serial_number1 != null && !proxy.coupon.serial_number1.equals("")) {
            	titleText.setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
            }
		}

	}

	public static final class BarcodeHolder extends CouponUsingHolder {

		private TextView showBarcodeText;

		private ImageView barcodeImage1;
		private ImageView barcodeImage2;
		private ImageView barcodeImage3;

		private LottieAnimationView animationView;
		private TextView code1Text;
		private TextView code2Text;
		private TextView code3Text;

		private ProgressBar progressBar;

		private TextView titleText;

		private BarcodeHelper barcodeGenerator;

		/**
		 * Copied from serial_number_limit in bind. This is the number of onBitmapReady calls
		 * needed before root becomes visible.
		 */
		private int serialLimit;

		/**
		 * Counts onBitmapReady calls for this holder. It is compared with serialLimit after each
		 * call.
		 */
		private int generatedCount = 0;

		private String barcodeType;

		private View root;

		public BarcodeHolder(View root) {

			this.root = root;

			// Kept hidden until enough barcode results have arrived, so the user never sees partly
			// drawn rows.
			root.setVisibility(View.GONE);

			showBarcodeText = root.findViewById(R.id.coupon_using_show_barcode);
			barcodeImage1 = root.findViewById(R.id.coupon_using_coupon_barcode_barcode1);
			barcodeImage2 = root.findViewById(R.id.coupon_using_coupon_barcode_barcode2);
			barcodeImage3 = root.findViewById(R.id.coupon_using_coupon_barcode_barcode3);
			animationView = root.findViewById(R.id.coupon_using_animate);
			code1Text = root.findViewById(R.id.coupon_using_coupon_barcode_code1);
			code2Text = root.findViewById(R.id.coupon_using_coupon_barcode_code2);
			code3Text = root.findViewById(R.id.coupon_using_coupon_barcode_code3);
			progressBar = root.findViewById(R.id.coupon_using_progressbar);
			titleText = root.findViewById(R.id.coupon_using_barcode_title);

			barcodeGenerator = new BarcodeHelper();
		}

		@Override
		public void bind(PhpCouponUseStatus proxy, CouponUtils couponUtils, boolean alreadyUsed) {
			serialLimit = proxy.coupon.serial_number_limit;
			String type = proxy.coupon.serial_number_origin_type;
			barcodeType = proxy.coupon.serial_number_barcode_type;

			// Barcodes that are not of the own or shop types get a title
			if (CouponUtils.isTorlanixType(type) || CouponUtils.isShopType(type) || CouponUtils.isShopSingleCodeType(type)) {
	    		titleText.setVisibility(View.GONE);
	    	} else {
	    		titleText.setVisibility(View.VISIBLE);
	    		titleText.setText(TorlaNixApp.appContext.getResources().getString(R.string.coupon_using_code_title_family_coupon));
	    	}

	    	// For a used coupon there is nothing left to present, so the animation and the "show
	    	// barcode" prompt are hidden.
	    	if (alreadyUsed) {
	    		animationView.setVisibility(View.GONE);
	    		showBarcodeText.setVisibility(View.GONE);
	    	} else {
	    		animationView.setVisibility(View.VISIBLE);
				showBarcodeText.setVisibility(View.VISIBLE);
	    	}

			// For example, a limit of 2 requests serial_number1 with index 1 and serial_number2
			// with index 2. The callback gets that index back and fills the matching row. Indices
			// above 3 match no case and request nothing.
			for (int i = 1; i <= proxy.coupon.serial_number_limit; i++) {
				String barcodeFormat = proxy.coupon.serial_number_barcode_type;
				switch (i) {
					case 1:
						progressBar.setVisibility(View.VISIBLE);
						barcodeGenerator.createBarcode(root.getContext(), proxy.coupon.serial_number1, barcodeFormat, i, barcodeCallback);
						break;
					case 2:
						progressBar.setVisibility(View.VISIBLE);
						barcodeGenerator.createBarcode(root.getContext(), proxy.coupon.serial_number2, barcodeFormat, i, barcodeCallback);
						break;
					case 3:
						progressBar.setVisibility(View.VISIBLE);
						barcodeGenerator.createBarcode(root.getContext(), proxy.coupon.serial_number3, barcodeFormat, i, barcodeCallback);
						break;
				}
			}
		}

		/**
		 * Assigned at construction, before bind runs, so every createBarcode call in bind can pass
		 * it.
		 */
		private BarcodeGenerateTask.BarcodeCallback barcodeCallback = new BarcodeGenerateTask.BarcodeCallback() {
			@Override
			public void onBitmapReady(Bitmap barcodeBitmap, String serialNumber, int barcodeIndex) {
				// A null bitmap leaves its row untouched but still counts toward the total below.
				if (barcodeBitmap != null) {
					switch (barcodeIndex) {
						case 1:
							showBarcode(barcodeBitmap, serialNumber, code1Text, barcodeImage1);
							break;
						case 2:
							showBarcode(barcodeBitmap, serialNumber, code2Text, barcodeImage2);
							break;
						case 3:
							showBarcode(barcodeBitmap, serialNumber, code3Text, barcodeImage3);
							break;
						default:
							break;
					}
				}
				// The holder is shown once every serial number has been processed
				generatedCount++;
				// With a limit of 3, root becomes visible on the third call whatever order the
				// indices arrive in. It stays hidden after the first and second calls.
				if (serialLimit == generatedCount) {
					root.setVisibility(View.VISIBLE);
				}
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onBarcodeError(String serialNumber, int barcodeIndex) {
				String TAG = CouponUsingHolder.class.getSimpleName();
				new StringBuilder().append("GenBarcode Error:").append(serialNumber);

				progressBar.setVisibility(View.GONE);
			}
		};

		/**
		 * QR images carry no printed number; other formats show the serial number as text under
		 * the image.
		 */
		private void showBarcode(Bitmap barcodeImg, String serialNumber, TextView codeText, ImageView barcodeImage) {
			if (isQrCode()) {
				codeText.setVisibility(View.GONE);
			} else {
				codeText.setVisibility(View.VISIBLE);
				codeText.setText(serialNumber);
			}
			barcodeImage.setVisibility(View.VISIBLE);
			barcodeImage.setImageBitmap(barcodeImg);
		}

		private boolean isQrCode() {
			// Compares against the enum constant's name. barcodeType is set in bind before any
			// barcode is requested, so it is non-null here whenever the response supplied it.
			return barcodeType.equals(BarcodeFormat.QR_CODE.toString());
		}

	}

}
