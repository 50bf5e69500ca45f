/*
 * Binds the views of the nation-list layout to typed final fields, so callers reach them without
 * their own findViewById calls. Both inflate overloads inflate the layout and pass the result to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only if
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id. The
 * root returned by getRoot is the RelativeLayout that was inflated or passed to bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CommLoadingView;
import net.sytador.common.views.ExpandSettingShipToView;
import net.sytador.common.views.ExpandSettingView;

public final class ActivityNationListBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; it is kept private and reached only through getRoot, as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartApp;

  @NonNull
  public final View currencyLine;

  @NonNull
  public final ImageView expandSiteContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgQoo10;

  @NonNull
  public final CommLoadingView selectNationLoadingView;

  @NonNull
  public final ExpandSettingView settingCurrencyList;

  @NonNull
  public final ExpandSettingView settingLanguageList;

  @NonNull
  public final ExpandSettingShipToView settingShipToList;

  @NonNull
  public final View shiptoLine;

  @NonNull
  public final RecyclerView siteContainer;

  @NonNull
  public final TextView textGuide;

  @NonNull
  public final TextView textTitle;

  private ActivityNationListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStartApp,
      @NonNull View currencyLine, @NonNull ImageView expandSiteContainer,
      @NonNull ImageView imgClose, @NonNull ImageView imgQoo10,
      @NonNull CommLoadingView selectNationLoadingView,
      @NonNull ExpandSettingView settingCurrencyList,
      @NonNull ExpandSettingView settingLanguageList,
      @NonNull ExpandSettingShipToView settingShipToList, @NonNull View shiptoLine,
      @NonNull RecyclerView siteContainer, @NonNull TextView textGuide,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnStartApp = btnStartApp;
    this.currencyLine = currencyLine;
    this.expandSiteContainer = expandSiteContainer;
    this.imgClose = imgClose;
    this.imgQoo10 = imgQoo10;
    this.selectNationLoadingView = selectNationLoadingView;
    this.settingCurrencyList = settingCurrencyList;
    this.settingLanguageList = settingLanguageList;
    this.settingShipToList = settingShipToList;
    this.shiptoLine = shiptoLine;
    this.siteContainer = siteContainer;
    this.textGuide = textGuide;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root comes back detached and gets no layout
   * params derived from a container.
   */
  @NonNull
  public static ActivityNationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it returning the inflated root rather than the parent,
   * which bind needs to search, while the parent still supplies the root's layout params.
   * Attaching is done afterwards by addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityNationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path below,
    // with id still naming the view that was not found; the block cannot end normally because it
    // ends in a return.
    missingId: {
      id = R.id.btn_start_app;
      Button btnStartApp = ViewBindings.findChildViewById(rootView, id);
      if (btnStartApp == null) {
        break missingId;
      }

      id = R.id.currency_line;
      View currencyLine = ViewBindings.findChildViewById(rootView, id);
      if (currencyLine == null) {
        break missingId;
      }

      id = R.id.expand_siteContainer;
      ImageView expandSiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandSiteContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_qoo10;
      ImageView imgQoo10 = ViewBindings.findChildViewById(rootView, id);
      if (imgQoo10 == null) {
        break missingId;
      }

      id = R.id.select_nation_loading_view;
      CommLoadingView selectNationLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (selectNationLoadingView == null) {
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

      id = R.id.setting_ship_to_list;
      ExpandSettingShipToView settingShipToList = ViewBindings.findChildViewById(rootView, id);
      if (settingShipToList == null) {
        break missingId;
      }

      id = R.id.shipto_line;
      View shiptoLine = ViewBindings.findChildViewById(rootView, id);
      if (shiptoLine == null) {
        break missingId;
      }

      id = R.id.siteContainer;
      RecyclerView siteContainer = ViewBindings.findChildViewById(rootView, id);
      if (siteContainer == null) {
        break missingId;
      }

      id = R.id.text_guide;
      TextView textGuide = ViewBindings.findChildViewById(rootView, id);
      if (textGuide == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of the root to RelativeLayout comes
      // last, so a root of another type fails with ClassCastException rather than with the
      // missing-view error.
      return new ActivityNationListBinding((RelativeLayout) rootView, btnStartApp, currencyLine,
          expandSiteContainer, imgClose, imgQoo10, selectNationLoadingView, settingCurrencyList,
          settingLanguageList, settingShipToList, shiptoLine, siteContainer, textGuide, textTitle);
    }
    // Example: if every view up to siteContainer is found but text_guide is absent, id equals
    // R.id.text_guide here, and getResourceName yields its full name in package:type/entry form,
    // ending in id/text_guide.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides which view is named: only the first missing one is reported, even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
