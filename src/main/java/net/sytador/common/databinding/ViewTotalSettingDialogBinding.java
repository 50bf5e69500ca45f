/*
 * Binds the view_total_setting_dialog layout, whose LinearLayout root holds a RelativeLayout,
 * three ExpandSettingView children and a TextView. bind resolves those five children by ID and
 * reuses the root itself for settingRootLayout, so getRoot and settingRootLayout return the same
 * view. inflate creates the tree detached, attaches it when asked, then calls bind. A missing
 * child throws a NullPointerException naming its ID.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ExpandSettingView;

public final class ViewTotalSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ExpandSettingView settingCurrencyList;

  @NonNull
  public final ExpandSettingView settingLanguageList;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final LinearLayout settingRootLayout;

  @NonNull
  public final TextView settingSaveBtn;

  @NonNull
  public final ExpandSettingView settingShipToList;

  /**
   * Private; reached only through bind, with every argument non-null.
   */
  private ViewTotalSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull ExpandSettingView settingCurrencyList,
      @NonNull ExpandSettingView settingLanguageList, @NonNull LinearLayout settingRootLayout,
      @NonNull TextView settingSaveBtn, @NonNull ExpandSettingView settingShipToList) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.settingCurrencyList = settingCurrencyList;
    this.settingLanguageList = settingLanguageList;
    this.settingRootLayout = settingRootLayout;
    this.settingSaveBtn = settingSaveBtn;
    this.settingShipToList = settingShipToList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTotalSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTotalSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so root stays the LinearLayout. addView attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_total_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTotalSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when several views are missing the first one listed is
    // reported. For example, with headerLayout present and setting_currency_list absent, id is
    // R.id.setting_currency_list at the throw.
    missingId: {
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.setting_currency_list;
      ExpandSettingView settingCurrencyList = ViewBindings.findChildViewById(rootView, id);
      if (settingCurrencyList == null) {
        break missingId;
      }

      id = R.id.setting_language_list;
      ExpandSettingView settingLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageList == null) {
        break missingId;
      }

      // The root view itself is the setting root layout.
      LinearLayout settingRootLayout = (LinearLayout) rootView;

      id = R.id.setting_save_btn;
      TextView settingSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingSaveBtn == null) {
        break missingId;
      }

      id = R.id.setting_ship_to_list;
      ExpandSettingView settingShipToList = ViewBindings.findChildViewById(rootView, id);
      if (settingShipToList == null) {
        break missingId;
      }

      // The root is cast twice, once here for rootView and once above for settingRootLayout. A
      // root that is not a LinearLayout throws ClassCastException at the earlier cast, before the
      // setting_save_btn lookup.
      return new ViewTotalSettingDialogBinding((LinearLayout) rootView, headerLayout,
          settingCurrencyList, settingLanguageList, settingRootLayout, settingSaveBtn,
          settingShipToList);
    }
    // Reached only by a break; resolves id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
