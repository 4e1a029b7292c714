/*
 * Builds an Android member-profile form from a list of member items, appending one input row per
 * shown item to the caller-supplied container and keeping each row in inputViews by column name.
 * Subclasses decide which items are shown and required. bindItems uses the configured region and
 * the country-code item to decide whether city and district become drop-downs fed by the city
 * list; onCityChanged and onDistrictChanged then keep the district options and zip code in step.
 * Pickers and dialogs are requested by posting events on the default EventBus. container must be
 * set before any rows are added, and bindItems must run before validateInputs or collectValues.
 */
package com.torlanix.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.torlanix.AppResources;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.data.model.memberzone.CityArea;
import com.torlanix.data.model.memberzone.DistrictList;
import com.torlanix.data.model.memberzone.VipKeyInDisplay;
import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.event.MemberzoneSettingDatePickerEvent;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;
import com.torlanix.memberzone.MemberzoneInputType;
import com.torlanix.memberzone.ui.MaskEditText;
import com.torlanix.text.ClickableText;
import com.torlanix.text.PlainText;
import com.torlanix.text.SuffixText;
import com.torlanix.text.TextSource;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.ui.TorlaNixInputView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MemberInfoForm {

    /**
     * Static, so it is shared by every form instance; the MemberColumn constructors fill it when
     * that enum is first loaded, mapping a column to region code to label string resource.
     */
    private static HashMap<MemberColumn, HashMap<String, Integer>> stringIdsByColumn = new HashMap<>();
    /**
     * Keyed by column name and holding only items that were shown and had a column name at bind
     * time; bindItems clears it, but the container's old rows stay in place.
     */
    @VisibleForTesting
    public HashMap<String, TorlaNixInputView> inputViews = new HashMap<>();
    public Context context;
    /**
     * Must be assigned by the caller before bindItems, addAgreementCheckBox or
     * addAddressDescription, which all append to it.
     */
    public LinearLayout container;
    /**
     * Read when a link is clicked, not when the checkbox is built, so it may be assigned after
     * addAgreementCheckBox.
     */
    public PolicyClickListener policyListener;
    private List<VipMemberItemCommon> items;
    private List<CityArea> cities;
    /**
     * Filled only when the district picker is on; maps a city name to its district list, and a
     * later city with the same name replaces the earlier list.
     */
    private HashMap<String, List<DistrictList>> districtsByCity = new HashMap<>();
    private AppCompatCheckBox agreeCheckBox;

    /**
     * Set only to true in bindItems and never reset, like isOverseas, so rebinding the same
     * instance keeps an earlier result.
     */
    private boolean hasDistrictPicker;
    @VisibleForTesting
    String defaultCountry;
    private boolean isOverseas;
    private String countryCode;
    /**
     * Reused across calls; validateInputs empties it first, so it holds only the latest run's
     * failures.
     */
    public ErrorCollector errors;

    public MemberInfoForm(Context context) {
        this.context = context;
        this.defaultCountry = AppConfig.getInstance().getRegionCode();
        this.errors = new ErrorCollector();
    }

    public static HashMap getStringIdsByColumn() {
        return stringIdsByColumn;
    }

    protected abstract boolean isShown(VipMemberItemCommon item);

    protected abstract boolean isRequired(VipMemberItemCommon item);

    /**
     * False until addAgreementCheckBox has created the checkbox.
     */
    public final boolean isAgreed() {
        return agreeCheckBox != null && agreeCheckBox.isChecked();
    }

    /**
     * Checks each shown item's unmasked text and records the item's custom name in errors for
     * every failure, also marking the row with showError. A required empty field gets one error
     * and skips the format checks; an optional empty field passes every check, because each
     * pattern runs only on non-empty text. Returns true only when no error was added.
     */
    public final boolean validateInputs() {
        errors.messages.clear();
        for (VipMemberItemCommon item : items) {
            if (item == null || item.getColumnName() == null || !isShown(item)) {
                continue;
            }
            TorlaNixInputView inputView = inputViews.get(item.getColumnName());

            // Looked up without a null check, so each shown item with a column name needs a row,
            // as bindItems creates.
            CharSequence text = inputView.getInputView().getRealText();

            StringBuilder sb = new StringBuilder();
            sb.append("text ").append(item.getCustomName()).append(" / ").append(text);

            if (isRequired(item)) {
                boolean empty = TextUtils.isEmpty(text);
                if (empty) {
                    errors.addError(item.getCustomName());
                    inputView.showError();
                }

                if (empty) {
                    continue;
                }
            }

            //validate other cases
            if (item.getColumnName().equals(VipMemberItemCommon.TYPE.EMAIL.toString())
                    || item.getColumnName().equals(VipMemberItemCommon.TYPE.CELLPHONE.toString())
                    || item.getColumnName().equals(VipMemberItemCommon.TYPE.LOCAL_PHONE.toString())
                    || item.getColumnName().equals(VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString())
                    ) {

                // no generic format check
            } else {
                // Custom columns and drop-down columns skip every remaining check, since the value
                // comes from a picked option or free custom input.
                if (item.getColumnName().contains(VipMemberItemCommon.TYPE.CUSTOM.toString())
                        || isDropDownColumn(item)) {
                    continue;
                }

                boolean isValid = true;
                if (!TextUtils.isEmpty(text)) {
                    // The whole text must consist of CJK unified ideographs, ASCII letters,
                    // digits, whitespace and the characters - / . , #. For example "No. 5, Lane 3"
                    // passes, while "O'Neil" fails on the apostrophe.
                    isValid = text != null && text.toString().matches("^[\\u4e00-\\u9fa5a-zA-Z0-9\\s\\-/.,#]+$");
                }

                if (!isValid) {
                    errors.addError(item.getCustomName());
                    inputView.showError();
                    continue;
                }
            }

            // Identity, local phone and zip code also passed the generic pattern above; email
            // skipped it and only gets the email check here.
            if (item.getColumnName().equals(VipMemberItemCommon.TYPE.EMAIL.toString())) {
                boolean isValid = true;

                if (!TextUtils.isEmpty(text)) {
                    isValid = StringUtils.isValidEmail(text);
                }

                if (!isValid) {
                    errors.addError(item.getCustomName());
                    inputView.showError();
                }
            } else if (VipMemberItemCommon.TYPE.IDENTITY.toString().equals(item.getColumnName())) {
                // matches covers the whole string: exactly one letter then nine digits.
                // "A123456789" passes, "A12345678" fails; a lower-case letter passes, and
                // collectValues upper-cases it.
                if (!TextUtils.isEmpty(text) && (text == null || !text.toString().matches("[a-zA-Z]{1}\\d{9}"))) {
                    errors.addError(item.getCustomName());
                    inputView.showError();
                }
            } else if (VipMemberItemCommon.TYPE.LOCAL_PHONE.toString().equals(item.getColumnName())) {
                // Digits, whitespace and - # ( ) + * only; for example "(02) 2345-6789#12" passes
                // and "02-abc" fails.
                if (!TextUtils.isEmpty(text) && (text == null || !text.toString().matches("^[0-9\\s\\-#()+*]+$"))) {
                    errors.addError(item.getCustomName());
                    inputView.showError();
                }
            } else if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString().equals(item.getColumnName())) {
                // Same set as the generic pattern without CJK characters, so "10-55 #3" passes and
                // any CJK character fails.
                if (!TextUtils.isEmpty(text) && (text == null
                        || !text.toString().matches("^[a-zA-Z0-9\\s\\-/.,#]+$"))) {
                    errors.addError(item.getCustomName());
                    inputView.showError();
                }
            }
        }

        return errors.messages.size() <= 0;
    }

    /**
     * Collect all input data
     *
     * @return map with column name to value
     */
    public final HashMap<String, String> collectValues() {
        // Every item yields an entry keyed by its column name, shown or not; text never ends up
        // null before MemberFormatter.toValue, since a missing value becomes "".
        HashMap<String, String> map = new HashMap<>();

        for (VipMemberItemCommon item : items) {
            String text;

            if (inputViews.containsKey(item.getColumnName())) {
                TorlaNixInputView v = inputViews.get(item.getColumnName());
                CharSequence t = v.getInputView().getRealText();
                if (t != null) {
                    if (VipMemberItemCommon.TYPE.IDENTITY.toString().equals(item.getColumnName())) {
                        // Identity numbers are stored upper-case, so "a123456789" is sent as
                        // "A123456789".
                        text = t.toString().toUpperCase();
                    } else if (VipMemberItemCommon.TYPE.CELLPHONE.toString().equals(item.getColumnName())) {
                        // The cellphone row shows the number formatted together with the country
                        // code, so the item's own value is sent instead of that text.
                        text = item.getValue();
                    } else {
                        text = t.toString();
                    }
                } else {
                    text = "";
                }

                if (item.getDisplay() != null) {
                    // Items with a display, such as drop-downs, pass the shown text and the item
                    // to MemberFormatter.toValue to get the stored value.
                    text = MemberFormatter.toValue(text, item);
                }
            } else {
                // Items without a row, such as hidden ones, keep their existing value, with null
                // sent as "".
                text = item.getValue() == null ? "" : item.getValue();
            }
            new StringBuilder("getInfoData ").append(item.getColumnName()).append(" ").append(text);
            map.put(item.getColumnName(), text);
        }

        return map;
    }

    /**
     * Runs in a fixed order: find the country, relabel the state for overseas members, build city
     * and district options, then create rows. The options must exist before rows are built,
     * because each row reads getDisplay for its text, hint and picker behaviour.
     */
    public final void bindItems(List<VipMemberItemCommon> items, List<CityArea> cities) {
        this.items = items;
        this.cities = cities;

        inputViews.clear();

        // Determine country from the country code item
        for (VipMemberItemCommon item : items) {
            // If more than one country-code item is present, the last one decides countryCode,
            // while the flags can still be set by any of them.
            if (VipMemberItemCommon.TYPE.COUNTRY_CODE.toString().equals(item.getColumnName())) {

                // Current country code
                countryCode = item.getValue();

                String currentCountry = defaultCountry;

                // Current country
                CountryCode currentCountryCode = CountryCode.NONE;
                // Falls back to NONE, whose dial code is empty. For example region "tw" with
                // country code "886" finds TW and turns the district picker on; region "my" with
                // "886" finds MY, whose dial code "60" differs, so the member counts as overseas.
                for (CountryCode code : CountryCode.values()) {
                    if (code.regionCode.equals(currentCountry)) {
                        currentCountryCode = code;
                        break;
                    }
                }

                // A null country code never equals a dial code, so it also marks the member as
                // overseas.
                if (currentCountryCode.dialCode.equals(countryCode)) {
                    if (currentCountryCode.usesDistrictPicker) {
                        hasDistrictPicker = true;
                    }
                } else {
                    isOverseas = true;
                }
            }
        }

        // Fill customized location state name
        for (VipMemberItemCommon item : items) {
            // Overseas members see the location-state column under a separate label, replacing the
            // server-supplied custom name.
            if (isOverseas) {
                if (MemberColumn.LOCATION_STATE.key.equals(item.getColumnName())) {
                    item.setCustomName(context.getString(AppResources.StringIds.member_setting_location_state_oversea));
                }
            }
        }

        // Only the first shown city item gets options: one entry per city whose text and value are
        // both the city name.
        if (hasDistrictPicker) {
            // Build city drop-down options
            for (VipMemberItemCommon item : this.items) {
                if (!isShown(item)) {
                    continue;
                }

                if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(item.getColumnName())) {
                    List<VipKeyInDropDownEntity> cityEntities = new ArrayList<>();
                    VipKeyInDisplay display = new VipKeyInDisplay();

                    for (CityArea area : this.cities) {
                        VipKeyInDropDownEntity entity = new VipKeyInDropDownEntity();
                        entity.setDesc(area.getCity());
                        entity.setValue(area.getCity());
                        cityEntities.add(entity);

                        districtsByCity.put(area.getCity(), area.getDistrictLists());
                    }

                    display.setDropDownEntities(cityEntities);
                    item.setDisplay(display);

                    break;
                }
            }

            // clear is false here, so an already saved district and zip survive binding; if the
            // saved city is unknown, such as "" or null, the district item keeps whatever display
            // it had.
            updateDistrictDropDown(getSelectedCity(), false);
        }

        // Append a complete form
        for (final VipMemberItemCommon item : items) {
            // Rows are made only for shown items with a column name, in list order, which sets the
            // order in the container.
            if (isShown(item) && item.getColumnName() != null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view = layoutInflater.inflate(AppResources.Layout2.opencarditem_layout, null);
                container.addView(view);
                TorlaNixInputView inputView = view.findViewById(AppResources.IdResources.opencard_input_view);

                if (item.getColumnName().equals(VipMemberItemCommon.TYPE.EMAIL.toString())) {
                    // The email row shows its error when focus leaves with an invalid address, and
                    // hides it when focus returns; this checks the shown text, not getRealText.
                    inputView.focusChangeListener = (v, hasFocus) -> {
                        if (v instanceof TorlaNixInputView) {
                            TorlaNixInputView inputView1 = (TorlaNixInputView) v;
                            if (!hasFocus) {
                                if (!StringUtils.isValidEmail(inputView1.getInputView().getText())) {
                                    inputView1.showError();
                                } else {
                                    inputView1.hideError();
                                }
                            } else {
                                inputView1.hideError();
                            }

                        }
                    };
                    inputView.hideErrorOnTextChange();
                }

                // Required titles get a full-width asterisk prefix; the red asterisk and grey
                // title colours apply only to editable items.
                if (isRequired(item)) {
                    SpannableString spottedColor = new SpannableString("＊");
                    SpannableString titleColor = new SpannableString(item.getCustomName());

                    if (!item.isIsReadOnly()) {
                        spottedColor.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5353")), 0,
                                spottedColor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        titleColor.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0,
                                titleColor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    inputView.setTitle(TextUtils.concat(spottedColor, titleColor));
                } else {
                    inputView.setTitle(item.getCustomName());
                }

                // read-only with a value: disable input and gray out the title
                if (item.isIsReadOnly()) {

                    // A read-only item is locked only when it already has a non-empty value; with
                    // no value it stays editable.
                    if (item.getValue() != null && !item.getValue().isEmpty()) {
                        inputView.getInputView().setEnabled(false);
                        inputView.setTitleColor(Color.parseColor("#757575"));
                    }

                }

                final MaskEditText inputViewText = inputView.getInputView();

                //set input view type
                if (item.getColumnName().equals(VipMemberItemCommon.TYPE.CELLPHONE.toString())) {
                    inputViewText.setInputType(InputType.TYPE_CLASS_PHONE);

                } else if (item.getColumnName().equals(VipMemberItemCommon.TYPE.EMAIL.toString())) {
                    inputViewText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (item.getColumnName().equals(VipMemberItemCommon.TYPE.PASSWORD.toString())) {
                    inputViewText.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                if (item.getColumnName().equals(VipMemberItemCommon.TYPE.CELLPHONE.toString())) {
                    // Cellphone and identity rows are masked, which is why reading code uses
                    // getRealText rather than the shown text.
                    inputView.getInputView().setIsMask(true);
                    int labelColor = Color.parseColor("#dcdcdc");
                    // The title stands on white, where a darker grey reads; the value on its field.
                    inputView.setTitleColor(Color.parseColor("#757575"));
                    // Titles sit on white and need darker grey, while the value sits on its field.
                    inputView.setTextColor(labelColor);
                } else if (item.getColumnName().equals(VipMemberItemCommon.TYPE.IDENTITY.toString())) {
                    inputView.getInputView().setIsMask(true);
                }

                if (item.getDisplay() != null) {
                    // Display-backed items show their formatted option text and a pick-style hint
                    // instead of a typing hint.
                    inputView.setText(MemberFormatter.getDisplayText(item));
                    inputView.setHint(String.format(context.getString(AppResources.StringIds.membercard_card_picker_hint),
                            item.getCustomName()));
                } else {

                    if (VipMemberItemCommon.TYPE.CELLPHONE.toString().equals(item.getColumnName())) {
                        // Fills the format string with countryCode and the item's value;
                        // collectValues therefore reads the cellphone from the item, not from this
                        // text.
                        inputView.setText(context.getString(AppResources.StringIds.phone_number_with_country_code_format, countryCode,
                                item.getValue()));
                    } else {
                        inputView.setText(item.getValue());
                    }

                    // Hint precedence: the item's own column hint, then a pick hint for the
                    // district when the picker is on, otherwise a typing hint built from the
                    // custom name.
                    if (item.getColumnHint() != null) {
                        inputView.setHint(item.getColumnHint());
                    } else if (hasDistrictPicker && VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString()
                            .equals(item.getColumnName())) {
                        inputView.setHint(String.format(context.getString(AppResources.StringIds.membercard_card_picker_hint),
                                item.getCustomName()));
                    } else {
                        inputView.setHint(String.format(context.getString(AppResources.StringIds.membercard_card_typing_hint),
                                item.getCustomName()));
                    }
                }

                // The district row cannot be typed into. Tapping it before a city has given it
                // options shows a toast asking for a city first; once updateDistrictDropDown has
                // set a display, it posts the dialog event with the item and the tapped view.
                if (hasDistrictPicker && item.getColumnName()
                        .equals(VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString())) {
                    inputView.setIcon(AppResources.DrawableResources.icon_common_downarrow);
                    inputViewText.setFocusable(false);
                    inputViewText.disableTextInput();
                    inputViewText.setOnClickListener(v -> {
                        if (item.getDisplay() == null) {
                            Toast.makeText(context, AppResources.StringIds.membercard_card_pick_city_first, Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            EventBus.getDefault().post(new MemberzoneSettingShowDialogEvent(item, v));
                        }
                    });
                } else if (isDropDownColumn(item)) {
                    // Any other drop-down column opens its dialog right away, since its options
                    // came with the item.
                    inputView.setIcon(AppResources.DrawableResources.icon_common_downarrow);
                    inputViewText.setFocusable(false);
                    inputViewText.disableTextInput();
                    inputViewText.setOnClickListener(v -> EventBus.getDefault().post(new MemberzoneSettingShowDialogEvent(item, v)));
                }

                MaskEditText editText = inputView.getInputView();
                // Birthday always gets a date picker, even if its column type is not DateTime;
                // other DateTime columns get one with isBirthday false.
                if (item.getColumnName().equals(VipMemberItemCommon.TYPE.BIRTHDAY.toString())) {
                    setupDatePicker(editText, inputView, true);
                } else if (MemberzoneInputType.DateTime.name().equals(item.getColumnType())) {
                    setupDatePicker(editText, inputView, false);
                }

                // Stored last, after the row is fully set up, under the same key that
                // validateInputs, collectValues and the clearing helpers look up.
                inputViews.put(item.getColumnName(), inputView);
            }
        }

    }

    /**
     * Appends a checkbox whose label joins the agree text, the member-right link, the "and" text
     * and the privacy link, in that order. Each link's span calls policyListener if it is set. The
     * box starts checked.
     */
    public final void addAgreementCheckBox() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(AppResources.Layout2.member_right_checkbox_layout, null);
        agreeCheckBox = v.findViewById(AppResources.IdResources.member_right_checkbox);

        // Member right link
        TextSource memberRightPart = new PlainText(context.getString(AppResources.StringIds.memberzone_memberright_part));
        ClickableSpan memberRightSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (policyListener != null) {
                    policyListener.onMemberRightClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Link colour with no underline, matching the privacy link below.
                ds.setColor(Color.parseColor("#0094FC"));
                ds.setUnderlineText(false);
            }
        };
        TextSource memberRightTextSource = new ClickableText(memberRightPart, memberRightSpan);

        // Privacy link
        TextSource privacyPart = new PlainText(context.getString(AppResources.StringIds.memberzone_privacy_announcement));
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (policyListener != null) {
                    policyListener.onPrivacyClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0094FC"));  // set link color
                ds.setUnderlineText(false);
            }
        };
        TextSource privacyTextSource = new ClickableText(privacyPart, privacySpan);

        // The same colour for checked and unchecked states, so the tint does not change on toggle.
        agreeCheckBox.setSupportButtonTintList(ThemeTintHelper.buildCheckedColorStateList(
                Color.parseColor("#ff9933"), Color.parseColor("#ff9933")));

        TextSource agreePart = new SuffixText(context.getString(AppResources.StringIds.memberzone_agree_part), memberRightTextSource);
        TextSource andPart = new SuffixText(context.getString(AppResources.StringIds.memberzone_and), privacyTextSource);

        // Without LinkMovementMethod the ClickableSpans in the label would not get taps.
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckBox.setText(TextUtils.concat(agreePart.getText(), andPart.getText()));
        agreeCheckBox.setChecked(true);

        container.addView(v);
    }

    /**
     * Appends a fixed description row with no data or listeners.
     */
    public final void addAddressDescription() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(AppResources.Layout2.membercard_setting_address_input_description_layout, null, false);
        container.addView(v);
    }

    /**
     * Stores the city on the first shown city item, then rebuilds the district options, clearing
     * any chosen district and zip code, since they belonged to the old city.
     */
    public final void onCityChanged(String city) {
        for (VipMemberItemCommon item : items) {
            if (!isShown(item)) {
                continue;
            }

            if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(item.getColumnName())) {
                item.setValue(city);
                break;
            }
        }
        updateDistrictDropDown(city, true);
    }

    /**
     * Acts on the first district item, shown or not. If the city is not in districtsByCity nothing
     * changes, so old options stay. Otherwise, when clear is true, it empties the district row and
     * value and the zip code, then replaces the options with one entry per district name.
     */
    private void updateDistrictDropDown(String city, boolean clear) {
        for (VipMemberItemCommon item : items) {
            if (!VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString().equals(item.getColumnName())) {
                continue;
            }

            if (districtsByCity.containsKey(city)) {
                if (clear) {
                    if (isShown(item)) {
                        // Only shown items have a row, so hidden ones just lose their value.
                        inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString()).setText(null);
                    }
                    item.setValue(null);
                    clearZipCode();
                }

                List<VipKeyInDropDownEntity> prefix_entities = new ArrayList<>();
                VipKeyInDisplay display = new VipKeyInDisplay();

                List<DistrictList> districts = districtsByCity.get(city);
                for (DistrictList districtList : districts) {
                    VipKeyInDropDownEntity entity = new VipKeyInDropDownEntity();
                    entity.setDesc(districtList.getDistrict());
                    entity.setValue(districtList.getDistrict());
                    prefix_entities.add(entity);
                }

                display.setDropDownEntities(prefix_entities);

                item.setDisplay(display);

                break;
            }
        }
    }

    /**
     * Empties the first zip-code item's value, and its row too when it is shown.
     */
    private void clearZipCode() {
        for (VipMemberItemCommon item : items) {
            if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString().equals(item.getColumnName())) {

                if (isShown(item)) {
                    inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString()).setText(null);
                }

                item.setValue(null);
                break;
            }
        }
    }

    /**
     * Reads the first city item whether shown or not; it may return null, and returns "" when
     * there is no city item, which matches no key in districtsByCity.
     */
    private String getSelectedCity() {
        for (VipMemberItemCommon item : this.items) {
            if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(item.getColumnName())) {
                return item.getValue();
            }
        }

        return "";
    }

    /**
     * Finds the district's zip code under the selected city and stores it on the first zip-code
     * item. If several districts share the name the last one wins; if none match, the value stays
     * as it was. Only the item's value is set here, not the row's text.
     */
    public final void onDistrictChanged(String district) {
        String selectedCity = getSelectedCity();
        for (VipMemberItemCommon item : items) {
            if (!VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString().equals(item.getColumnName())) {
                continue;
            }

            if (districtsByCity.containsKey(selectedCity)) {
                List<DistrictList> districts = districtsByCity.get(selectedCity);
                for (DistrictList d : districts) {
                    if (d.getDistrict().equals(district)) {
                        // Zip codes are turned into strings with String.valueOf, and null stays
                        // null.
                        item.setValue(d.getZipCode() == null ? null : String.valueOf(d.getZipCode()));
                    }
                }
            }
            break;
        }
    }

    @VisibleForTesting
    private static boolean isDropDownColumn(VipMemberItemCommon item) {
        // && binds tighter than ||, so this is true when the type is DropDownList, display or not;
        // or when a display has at least one entry and the type is null or Text. For example Text
        // with two entries gives true, Text with none gives false.
        return item.getDisplay() != null
                && (item.getColumnType() == null
                && item.getDisplay().getDropDownEntities().size() > 0
                || (MemberzoneInputType.Text.name().equals(item.getColumnType()) && item.getDisplay()
                .getDropDownEntities()
                .size() > 0))
                || MemberzoneInputType.DropDownList.name().equals(item.getColumnType());
    }

    /**
     * Tapping posts a date-picker event for the field. Text like "1990-05-17" splits into year
     * 1990, month 5, day 17; empty text or text without exactly three parts, like "1990/05/17",
     * sends zeros. A non-numeric part such as in "a-b-c" makes Integer.valueOf throw a
     * NumberFormatException.
     */
    private void setupDatePicker(MaskEditText editText, TorlaNixInputView inputView, boolean isBirthday) {
        inputView.setIcon(AppResources.DrawableResources.icon_common_downarrow);
        editText.setFocusable(false);
        editText.setOnClickListener(v -> {
            MaskEditText text = (MaskEditText) v;
            if (text.getText() == null || text.getText().toString().isEmpty()) {
                EventBus.getDefault()
                        .post(new MemberzoneSettingDatePickerEvent(text, 0, 0, 0, isBirthday));
            } else {
                String[] temp = text.getText().toString().split("-");
                if (temp.length == 3) {
                    EventBus.getDefault()
                            .post(new MemberzoneSettingDatePickerEvent(text, Integer.valueOf(temp[0]),
                                    Integer.valueOf(temp[1]), Integer.valueOf(temp[2]), isBirthday));
                } else {
                    EventBus.getDefault()
                            .post(new MemberzoneSettingDatePickerEvent(text, 0, 0, 0, isBirthday));
                }
            }
        });
    }

    /**
     * Called from the two links in the agreement checkbox label.
     */
    public interface PolicyClickListener {
        void onMemberRightClick();

        void onPrivacyClick();
    }

    /**
     * Shown and required both follow the bound flag, so every shown row is required here.
     */
    public static final class BoundMemberInfoForm extends MemberInfoForm {
        public BoundMemberInfoForm(Context context) {
            super(context);
        }

        @Override
        protected final boolean isShown(VipMemberItemCommon item) {
            return item.isIsBound();
        }

        @Override
        protected final boolean isRequired(VipMemberItemCommon item) {
            return item.isIsBound();
        }
    }

    /**
     * Shown follows the using flag and required follows the item's own require flag, so shown rows
     * may be optional.
     */
    public static final class UsingMemberInfoForm extends MemberInfoForm {

        public UsingMemberInfoForm(Context context) {
            super(context);
        }

        @Override
        protected final boolean isShown(VipMemberItemCommon item) {
            return item.isIsUsing();
        }

        @Override
        protected final boolean isRequired(VipMemberItemCommon item) {
            return item.isIsRequire();
        }
    }

    /**
     * Inner class tied to its form; only code in this package can create one, and messages holds
     * the custom names of failed items in check order.
     */
    public final class ErrorCollector {
        public List<String> messages = new ArrayList<>();

        ErrorCollector() {

        }

        public final void addError(String error) {
            messages.add(error);
        }
    }

    /**
     * Each constant pairs a column key with its default label. The constructor also registers
     * region-specific label overrides in the shared static map for the state, district and
     * zip-code columns only.
     */
    public enum MemberColumn {
        ADDRESS("Address", AppResources.StringIds.member_setting_address),
        ANNUAL_INCOME("AnnualIncomeTypeDef", AppResources.StringIds.member_setting_annual_income),
        BIRTHDAY("Birthday", AppResources.StringIds.member_setting_birthday),
        CELLPHONE("CellPhone", AppResources.StringIds.member_setting_cellphone),
        DEPENDENTS("DependentsTypeDef", AppResources.StringIds.member_setting_dependents),
        EDUCATION("EducationTypeDef", AppResources.StringIds.member_setting_education),
        EMAIL("Email", AppResources.StringIds.member_setting_email),
        FIRST_NAME("FirstName", AppResources.StringIds.member_setting_first_name),
        FULL_NAME("FullName", AppResources.StringIds.member_setting_full_name),
        GENDER("GenderTypeDef", AppResources.StringIds.member_setting_gender),
        IDENTITY_ID("IdentityCardId", AppResources.StringIds.member_setting_identity_id),
        LAST_NAME("LastName", AppResources.StringIds.member_setting_last_name),
        LOCAL_PHONE("LocalPhone", AppResources.StringIds.member_setting_local_phone),
        MARIAL_STATUS("MarialStatusTypeDef", AppResources.StringIds.member_setting_marial_status),
        OUTER_ACCOUNT("OuterAccount", AppResources.StringIds.member_setting_outer_account),
        OUTER_ID("OuterId", AppResources.StringIds.member_setting_outer_id),
        OUTER_PASSWORD("OuterPassword", AppResources.StringIds.member_setting_outer_password),
        PROFESSION("ProfessionTypeDef", AppResources.StringIds.member_setting_profession),
        LOCATION_COUNTRY("LocationCountry", AppResources.StringIds.member_setting_location_country),
        LOCATION_STATE("LocationState", AppResources.StringIds.member_setting_location_state),
        LOCATION_DISTRICT("LocationDistrict", AppResources.StringIds.member_setting_location_district),
        LOCATION_ZIP_CODE("LocationZipCode", AppResources.StringIds.member_setting_location_zip_code),
        LOCATION_ADDRESS("LocationAddress", AppResources.StringIds.member_setting_location_address);

        public String key;
        public int labelRes;

        MemberColumn(String key, @StringRes int labelResId) {
            this.key = key;
            this.labelRes = labelResId;

            // Keys other than these three get no override, so their default label applies in every
            // region.
            switch (key) {
                case "LocationState":
                    // overwrite labels by column
                    HashMap<String, Integer> stateStringIds = new HashMap<>();
                    // Malay value:
                    stateStringIds.put("my", AppResources.StringIds.member_setting_location_state_state);
                    // Region "hk" overrides the state label with a region-style label.
                    stateStringIds.put("hk", AppResources.StringIds.member_setting_location_state_region);

                    getStringIdsByColumn().put(this, stateStringIds);
                    break;
                case "LocationDistrict":
                    HashMap<String, Integer> districtStringIds = new HashMap<>();
                    // Malay value:
                    districtStringIds.put("my", AppResources.StringIds.member_setting_location_state);
                    // The "hk" district label differs from the "my" one, which reuses the state
                    // label resource.
                    districtStringIds.put("hk", AppResources.StringIds.member_setting_location_district_district);

                    getStringIdsByColumn().put(this, districtStringIds);
                    break;
                case "LocationZipCode":
                    // Malay value:
                    HashMap<String, Integer> zipCodeIds = new HashMap<>();
                    // Only "my" has a zip-code override; other regions keep the default label.
                    zipCodeIds.put("my", AppResources.StringIds.member_setting_location_postcode);

                    getStringIdsByColumn().put(this, zipCodeIds);
                    break;
            }
        }
    }

    /**
     * Ties a region code to its phone dial code and whether that home country uses the city and
     * district picker. Lookup is by region code, so TW and PX can share dial code "886".
     */
    enum CountryCode {
        TW("tw", "886", true),
        HK("hk", "852", true),
        MY("my", "60", false),
        PX("px", "886", true),
        NONE;

        private String regionCode;
        private String dialCode;
        private boolean usesDistrictPicker;

        /**
         * NONE has empty codes and no picker, so a country code only matches its dial code if that
         * code is "".
         */
        CountryCode() {
            this("", "", false);
        }

        CountryCode(String c, String dialCode, boolean usesDistrictPicker) {
            this.regionCode = c;
            this.dialCode = dialCode;
            this.usesDistrictPicker = usesDistrictPicker;
        }
    }
}
