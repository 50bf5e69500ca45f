/*
 * Binds the comm_view_setting layout, keeping its root ScrollView and thirty-eight public final
 * view fields for callers to read and wire up. Thirty-seven of those fields come from lookups by
 * id under the root; settingScroll is the root itself. Both inflate overloads end in bind, and
 * bind performs every lookup in a fixed order. bind builds the holder only when all lookups
 * succeed, so a holder never exists with a null field. The first missing id stops the sequence and
 * becomes the subject of a NullPointerException.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Holds the views only; it neither changes them nor adds listeners, so reading or wiring them is
 * left to the code that holds the binding.
 */
public final class CommViewSettingBinding implements ViewBinding {
    /**
     * The same object that settingScroll holds, typed as ScrollView because bind casts the root to
     * that type.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Is the first id bind looks up, so a layout missing this view fails before any other lookup
     * runs.
     */
    @NonNull
    public final RelativeLayout affiliateCodeView;

    @NonNull
    public final Button affiliateOpenBtn;

    @NonNull
    public final Button clearCertificationBtn;

    @NonNull
    public final Button closeDeveloperMode;

    @NonNull
    public final Button cookieCheckBtn;

    @NonNull
    public final RelativeLayout cookieView;

    @NonNull
    public final RelativeLayout countryLayout;

    @NonNull
    public final TextView currentVersionText;

    /**
     * Taken from the id curreny_layout exactly as spelled; renaming either the field or the id
     * alone breaks the match made in bind.
     */
    @NonNull
    public final RelativeLayout currenyLayout;

    @NonNull
    public final RelativeLayout hiddenDeveloperModeOff;

    /**
     * This field and hiddenDeveloperModeOff are two separate RelativeLayouts with their own ids,
     * and each is looked up and checked on its own.
     */
    @NonNull
    public final RelativeLayout hiddenDeveloperModeOn;

    @NonNull
    public final TextView hiddenDeveloperModeText;

    @NonNull
    public final RelativeLayout logCheckView;

    @NonNull
    public final RelativeLayout sellerShopPromotionNotificationLayout;

    @NonNull
    public final Button settingCacheClearBtn;

    @NonNull
    public final Button settingCountryChangeBtn;

    @NonNull
    public final TextView settingCountryText;

    @NonNull
    public final Button settingCurrencyChangeBtn;

    @NonNull
    public final TextView settingCurrencyText;

    @NonNull
    public final Button settingDeveloperMode;

    @NonNull
    public final Button settingHistoryClearBtn;

    @NonNull
    public final Button settingLanguageChangeBtn;

    @NonNull
    public final TextView settingLanguageText;

    @NonNull
    public final RelativeLayout settingLatestSettingRelative;

    @NonNull
    public final Button settingLicenseShowBtn;

    @NonNull
    public final TextView settingLicenseText;

    /**
     * Each field's declared type must match the class of the view carrying its id, because bind
     * assigns each lookup result straight into a variable of that type; a mismatch throws
     * ClassCastException at that assignment.
     */
    @NonNull
    public final CheckBox settingPromoPushCheck;

    /**
     * Not found by id: bind fills it from the root itself, so it is always the same object that
     * getRoot returns.
     */
    @NonNull
    public final ScrollView settingScroll;

    @NonNull
    public final CheckBox settingSellershopPromoPushCheck;

    @NonNull
    public final Button settingShipToChangeBtn;

    @NonNull
    public final TextView settingShipToText;

    @NonNull
    public final TextView settingTitleCountry;

    @NonNull
    public final TextView settingTitleCurreny;

    @NonNull
    public final TextView settingTitleShipto;

    @NonNull
    public final RelativeLayout shiptoLayout;

    @NonNull
    public final Button tracePathBtn;

    /**
     * Paired with tracePathBtn only in the order of lookup; bind ties nothing else between the
     * two.
     */
    @NonNull
    public final ProgressBar traceProgress;

    /**
     * Is the last id looked up, so it is checked only after all the other lookups succeed.
     */
    @NonNull
    public final TextView txtSettingPromoPushTitle;

    /**
     * Private, so a holder can be made only by bind, after every argument has been checked as
     * non-null.
     */
    private CommViewSettingBinding(@NonNull ScrollView rootView,
            @NonNull RelativeLayout affiliateCodeView, @NonNull Button affiliateOpenBtn,
            @NonNull Button clearCertificationBtn, @NonNull Button closeDeveloperMode,
            @NonNull Button cookieCheckBtn, @NonNull RelativeLayout cookieView,
            @NonNull RelativeLayout countryLayout, @NonNull TextView currentVersionText,
            @NonNull RelativeLayout currenyLayout, @NonNull RelativeLayout hiddenDeveloperModeOff,
            @NonNull RelativeLayout hiddenDeveloperModeOn,
            @NonNull TextView hiddenDeveloperModeText, @NonNull RelativeLayout logCheckView,
            @NonNull RelativeLayout sellerShopPromotionNotificationLayout,
            @NonNull Button settingCacheClearBtn, @NonNull Button settingCountryChangeBtn,
            @NonNull TextView settingCountryText, @NonNull Button settingCurrencyChangeBtn,
            @NonNull TextView settingCurrencyText, @NonNull Button settingDeveloperMode,
            @NonNull Button settingHistoryClearBtn, @NonNull Button settingLanguageChangeBtn,
            @NonNull TextView settingLanguageText,
            @NonNull RelativeLayout settingLatestSettingRelative,
            @NonNull Button settingLicenseShowBtn, @NonNull TextView settingLicenseText,
            @NonNull CheckBox settingPromoPushCheck, @NonNull ScrollView settingScroll,
            @NonNull CheckBox settingSellershopPromoPushCheck,
            @NonNull Button settingShipToChangeBtn, @NonNull TextView settingShipToText,
            @NonNull TextView settingTitleCountry, @NonNull TextView settingTitleCurreny,
            @NonNull TextView settingTitleShipto, @NonNull RelativeLayout shiptoLayout,
            @NonNull Button tracePathBtn, @NonNull ProgressBar traceProgress,
            @NonNull TextView txtSettingPromoPushTitle) {
        // Plain assignment in declaration order; no argument is checked here, since bind has
        // already checked each lookup.
        this.rootView = rootView;
        this.affiliateCodeView = affiliateCodeView;
        this.affiliateOpenBtn = affiliateOpenBtn;
        this.clearCertificationBtn = clearCertificationBtn;
        this.closeDeveloperMode = closeDeveloperMode;
        this.cookieCheckBtn = cookieCheckBtn;
        this.cookieView = cookieView;
        this.countryLayout = countryLayout;
        this.currentVersionText = currentVersionText;
        this.currenyLayout = currenyLayout;
        this.hiddenDeveloperModeOff = hiddenDeveloperModeOff;
        this.hiddenDeveloperModeOn = hiddenDeveloperModeOn;
        this.hiddenDeveloperModeText = hiddenDeveloperModeText;
        this.logCheckView = logCheckView;
        this.sellerShopPromotionNotificationLayout = sellerShopPromotionNotificationLayout;
        this.settingCacheClearBtn = settingCacheClearBtn;
        this.settingCountryChangeBtn = settingCountryChangeBtn;
        this.settingCountryText = settingCountryText;
        this.settingCurrencyChangeBtn = settingCurrencyChangeBtn;
        this.settingCurrencyText = settingCurrencyText;
        this.settingDeveloperMode = settingDeveloperMode;
        this.settingHistoryClearBtn = settingHistoryClearBtn;
        this.settingLanguageChangeBtn = settingLanguageChangeBtn;
        this.settingLanguageText = settingLanguageText;
        this.settingLatestSettingRelative = settingLatestSettingRelative;
        this.settingLicenseShowBtn = settingLicenseShowBtn;
        this.settingLicenseText = settingLicenseText;
        this.settingPromoPushCheck = settingPromoPushCheck;
        this.settingScroll = settingScroll;
        this.settingSellershopPromoPushCheck = settingSellershopPromoPushCheck;
        this.settingShipToChangeBtn = settingShipToChangeBtn;
        this.settingShipToText = settingShipToText;
        this.settingTitleCountry = settingTitleCountry;
        this.settingTitleCurreny = settingTitleCurreny;
        this.settingTitleShipto = settingTitleShipto;
        this.shiptoLayout = shiptoLayout;
        this.tracePathBtn = tracePathBtn;
        this.traceProgress = traceProgress;
        this.txtSettingPromoPushTitle = txtSettingPromoPushTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView that bind received as rootView.
        return rootView;
    }

    @NonNull
    public static CommViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is inflated with no parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommViewSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without attaching. Attaching
        // happens only in the branch below.
        View root = inflater.inflate(R.layout.comm_view_setting, parent, false);
        if (attachToParent) {
            // Runs only when asked, and needs a non-null parent; bind then runs on the attached
            // root just as it would on a detached one.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommViewSettingBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress. After a break it is the id named in the
        // exception.
        int id;
        // The labeled block gives a single exit for failure. Each step sets id, searches, and
        // breaks on null, so the code after the block always sees the id of the lookup that
        // failed.
        missingId: {
            id = R.id.affiliate_code_view;
            // The search runs under rootView for each id. The id alone identifies the view, so the
            // order of lookups decides only which missing view is reported first.
            RelativeLayout affiliateCodeView = ViewBindings.findChildViewById(rootView, id);
            if (affiliateCodeView == null) {
                break missingId;
            }

            id = R.id.affiliate_open_btn;
            Button affiliateOpenBtn = ViewBindings.findChildViewById(rootView, id);
            if (affiliateOpenBtn == null) {
                break missingId;
            }

            id = R.id.clear_certification_btn;
            Button clearCertificationBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearCertificationBtn == null) {
                break missingId;
            }

            id = R.id.close_developer_mode;
            Button closeDeveloperMode = ViewBindings.findChildViewById(rootView, id);
            if (closeDeveloperMode == null) {
                break missingId;
            }

            id = R.id.cookie_check_btn;
            Button cookieCheckBtn = ViewBindings.findChildViewById(rootView, id);
            if (cookieCheckBtn == null) {
                break missingId;
            }

            id = R.id.cookie_view;
            RelativeLayout cookieView = ViewBindings.findChildViewById(rootView, id);
            if (cookieView == null) {
                break missingId;
            }

            id = R.id.country_layout;
            RelativeLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            id = R.id.current_version_text;
            TextView currentVersionText = ViewBindings.findChildViewById(rootView, id);
            if (currentVersionText == null) {
                break missingId;
            }

            // Searches for curreny_layout, the spelling the layout and resource class use.
            id = R.id.curreny_layout;
            RelativeLayout currenyLayout = ViewBindings.findChildViewById(rootView, id);
            if (currenyLayout == null) {
                break missingId;
            }

            // The two developer-mode layouts are looked up one after another. If both are missing,
            // only hidden_developer_mode_off is reported, because the break happens at the first
            // one.
            id = R.id.hidden_developer_mode_off;
            RelativeLayout hiddenDeveloperModeOff = ViewBindings.findChildViewById(rootView, id);
            if (hiddenDeveloperModeOff == null) {
                break missingId;
            }

            id = R.id.hidden_developer_mode_on;
            RelativeLayout hiddenDeveloperModeOn = ViewBindings.findChildViewById(rootView, id);
            if (hiddenDeveloperModeOn == null) {
                break missingId;
            }

            id = R.id.hidden_developer_mode_text;
            TextView hiddenDeveloperModeText = ViewBindings.findChildViewById(rootView, id);
            if (hiddenDeveloperModeText == null) {
                break missingId;
            }

            id = R.id.log_check_view;
            RelativeLayout logCheckView = ViewBindings.findChildViewById(rootView, id);
            if (logCheckView == null) {
                break missingId;
            }

            // A failure here is reported only after the previous twelve lookups have succeeded.
            // For example, if only this view is absent, the message names
            // seller_shop_promotion_notification_layout.
            id = R.id.seller_shop_promotion_notification_layout;
            RelativeLayout sellerShopPromotionNotificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (sellerShopPromotionNotificationLayout == null) {
                break missingId;
            }

            id = R.id.setting_cache_clear_btn;
            Button settingCacheClearBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingCacheClearBtn == null) {
                break missingId;
            }

            id = R.id.setting_country_change_btn;
            Button settingCountryChangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingCountryChangeBtn == null) {
                break missingId;
            }

            id = R.id.setting_country_text;
            TextView settingCountryText = ViewBindings.findChildViewById(rootView, id);
            if (settingCountryText == null) {
                break missingId;
            }

            id = R.id.setting_currency_change_btn;
            Button settingCurrencyChangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingCurrencyChangeBtn == null) {
                break missingId;
            }

            id = R.id.setting_currency_text;
            TextView settingCurrencyText = ViewBindings.findChildViewById(rootView, id);
            if (settingCurrencyText == null) {
                break missingId;
            }

            id = R.id.setting_developer_mode;
            Button settingDeveloperMode = ViewBindings.findChildViewById(rootView, id);
            if (settingDeveloperMode == null) {
                break missingId;
            }

            id = R.id.setting_history_clear_btn;
            Button settingHistoryClearBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingHistoryClearBtn == null) {
                break missingId;
            }

            id = R.id.setting_language_change_btn;
            Button settingLanguageChangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingLanguageChangeBtn == null) {
                break missingId;
            }

            id = R.id.setting_language_text;
            TextView settingLanguageText = ViewBindings.findChildViewById(rootView, id);
            if (settingLanguageText == null) {
                break missingId;
            }

            id = R.id.setting_latest_setting_relative;
            RelativeLayout settingLatestSettingRelative = ViewBindings.findChildViewById(rootView, id);
            if (settingLatestSettingRelative == null) {
                break missingId;
            }

            id = R.id.setting_license_show_btn;
            Button settingLicenseShowBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingLicenseShowBtn == null) {
                break missingId;
            }

            id = R.id.setting_license_text;
            TextView settingLicenseText = ViewBindings.findChildViewById(rootView, id);
            if (settingLicenseText == null) {
                break missingId;
            }

            // After this step the root is used directly instead of being looked up.
            id = R.id.setting_promo_push_check;
            CheckBox settingPromoPushCheck = ViewBindings.findChildViewById(rootView, id);
            if (settingPromoPushCheck == null) {
                break missingId;
            }

            // This cast has no null check and no break. A root that is not a ScrollView throws
            // ClassCastException here, before the remaining ten lookups, rather than the
            // NullPointerException used for missing ids.
            ScrollView settingScroll = (ScrollView) rootView;

            // The lookups go on after the root cast; their order is kept so that the first missing
            // id is the one reported.
            id = R.id.setting_sellershop_promo_push_check;
            CheckBox settingSellershopPromoPushCheck = ViewBindings.findChildViewById(rootView, id);
            if (settingSellershopPromoPushCheck == null) {
                break missingId;
            }

            id = R.id.setting_ship_to_change_btn;
            Button settingShipToChangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingShipToChangeBtn == null) {
                break missingId;
            }

            id = R.id.setting_ship_to_text;
            TextView settingShipToText = ViewBindings.findChildViewById(rootView, id);
            if (settingShipToText == null) {
                break missingId;
            }

            id = R.id.setting_title_country;
            TextView settingTitleCountry = ViewBindings.findChildViewById(rootView, id);
            if (settingTitleCountry == null) {
                break missingId;
            }

            // Uses the id setting_title_curreny as spelled, matching the field
            // settingTitleCurreny.
            id = R.id.setting_title_curreny;
            TextView settingTitleCurreny = ViewBindings.findChildViewById(rootView, id);
            if (settingTitleCurreny == null) {
                break missingId;
            }

            id = R.id.setting_title_shipto;
            TextView settingTitleShipto = ViewBindings.findChildViewById(rootView, id);
            if (settingTitleShipto == null) {
                break missingId;
            }

            id = R.id.shipto_layout;
            RelativeLayout shiptoLayout = ViewBindings.findChildViewById(rootView, id);
            if (shiptoLayout == null) {
                break missingId;
            }

            id = R.id.trace_path_btn;
            Button tracePathBtn = ViewBindings.findChildViewById(rootView, id);
            if (tracePathBtn == null) {
                break missingId;
            }

            // The result is assigned as a ProgressBar, so the view with this id must be a
            // ProgressBar or one of its subclasses.
            id = R.id.trace_progress;
            ProgressBar traceProgress = ViewBindings.findChildViewById(rootView, id);
            if (traceProgress == null) {
                break missingId;
            }

            id = R.id.txt_setting_promo_push_title;
            TextView txtSettingPromoPushTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSettingPromoPushTitle == null) {
                break missingId;
            }

            // Reached only when all thirty-seven lookups have returned views. The arguments follow
            // the constructor's parameter order, and settingScroll sits between the two
            // CheckBoxes.
            return new CommViewSettingBinding((ScrollView) rootView, affiliateCodeView,
                    affiliateOpenBtn, clearCertificationBtn, closeDeveloperMode, cookieCheckBtn,
                    cookieView, countryLayout, currentVersionText, currenyLayout,
                    hiddenDeveloperModeOff, hiddenDeveloperModeOn, hiddenDeveloperModeText,
                    logCheckView, sellerShopPromotionNotificationLayout, settingCacheClearBtn,
                    settingCountryChangeBtn, settingCountryText, settingCurrencyChangeBtn,
                    settingCurrencyText, settingDeveloperMode, settingHistoryClearBtn,
                    settingLanguageChangeBtn, settingLanguageText, settingLatestSettingRelative,
                    settingLicenseShowBtn, settingLicenseText, settingPromoPushCheck, settingScroll,
                    settingSellershopPromoPushCheck, settingShipToChangeBtn, settingShipToText,
                    settingTitleCountry, settingTitleCurreny, settingTitleShipto, shiptoLayout,
                    tracePathBtn, traceProgress, txtSettingPromoPushTitle);
        }
        // Resources.getResourceName returns the full name in package:type/entry form. For example,
        // if cookie_view is absent after the first five lookups succeed, id holds R.id.cookie_view
        // and the name ends in id/cookie_view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix to the full resource name. Only the first missing view
        // is named, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
