/*
 * Gives typed access to the title text and radio icon inside the view_qstl_setting_item layout.
 * Both inflate overloads inflate that layout and hand its root to bind. bind looks up each
 * required child by id and builds the holder, or throws if one is absent, so every instance holds
 * non-null references for its whole life.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewQstlSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingItemTitle;

  @NonNull
  public final ImageView settingRadioIcon;

  private ViewQstlSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingItemTitle, @NonNull ImageView settingRadioIcon) {
    this.rootView = rootView;
    this.settingItemTitle = settingItemTitle;
    this.settingRadioIcon = settingRadioIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQstlSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when a parent is given, so the parent only
   * supplies layout params and addView does the attaching. Passing attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static ViewQstlSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_qstl_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQstlSettingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.setting_item_title;
      TextView settingItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingItemTitle == null) {
        break missingId;
      }

      id = R.id.setting_radio_icon;
      ImageView settingRadioIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingRadioIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here, after both children were found.
      return new ViewQstlSettingItemBinding((ConstraintLayout) rootView, settingItemTitle,
          settingRadioIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
