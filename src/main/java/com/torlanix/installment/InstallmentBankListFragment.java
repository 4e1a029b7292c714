/*
 * Fragment that shows a credit-card installment summary: a title with the bank count and interest
 * text, followed by an HTML-formatted list of bank names. It reads a parcelable installment list
 * from its arguments and wraps it in an InstallmentShopModel. It then picks the title icon
 * according to whether the model reports interest. Once the activity is created, it asks a
 * ContentFragmentHolderActivity host to show its loading state.
 */
package com.torlanix.installment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.installment.model.InstallmentBankModel;
import com.torlanix.installment.model.InstallmentShopModel;
import com.torlanix.theme.ThemeTintHelper;

/**
 * Display installment bank list
 */
public class InstallmentBankListFragment extends BaseFragment
{

	/*
	 * model
     */
	private InstallmentBankModel installmentModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The arguments must hold the shop installment list under this key.
		Parcelable parcelable = getArguments().getParcelable("com.extra.shopinstallmentlist");

		// The model used below is created only when the argument is an
		// InstallmentShopInstallmentList, so callers must pass that type.
		if (parcelable instanceof InstallmentShopInstallmentList) {
			installmentModel = new InstallmentShopModel(parcelable);
		}

		setActionBarTitle(AppResources.StringIds.installment_creditcard_installment);

		View view = inflater.inflate(AppResources.Layout2.installment_banklist_layout, container, false);

		TextView bankCountTitle = (TextView) view.findViewById(AppResources.IdResources.installment_banklist_txt);

		ThemeTintHelper.tintTextViewBackground(bankCountTitle, ThemeColors.getFixedColorF5F5F5(), ThemeColors.getFixedColorF5F5F5());

		TextView bankList = (TextView) view.findViewById(AppResources.IdResources.installment_banklist_txtBanklist);
		// Plans with interest get the staging icon and interest-free plans get the zero-percent
		// icon; the icon is drawn to the left of the title text.
		if(installmentModel.hasInterest()){
			bankCountTitle.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableResources.icon_delivery_staging, 0, 0, 0);
		}else{
			bankCountTitle.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableResources.icon_delivery_zeropercent, 0, 0, 0);
		}
		// The format string takes the bank count first and the interest text second, in that
		// order.
		String bankTitle = String.format(getString(AppResources.StringIds.installment_total_bank_count_with_interest), installmentModel.getBankCount(), installmentModel.getInterestText());
		bankCountTitle.setText(bankTitle);
		// The bank names are combined into an HTML list by StringUtils.toHtmlList for display in a
		// single TextView.
		bankList.setText(StringUtils.toHtmlList(installmentModel.getBankNames()));
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if(getActivity() instanceof ContentFragmentHolderActivity) {
			((ContentFragmentHolderActivity) getActivity()).showLoading();
		}
	}
}
