/*
 * Binds the view_total_setting_item layout, a ConstraintLayout root with a TextView child and an
 * ImageView child. inflate builds the tree detached and adds it to a parent when attachToParent is
 * true, then calls bind. bind finds both children by ID and constructs the binding, or throws a
 * NullPointerException naming the first ID not found.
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

public final class ViewTotalSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingItemTitle;

  @NonNull
  public final ImageView settingRadioIcon;

  /**
   * Private, so only bind builds instances, after both children are found.
   */
  private ViewTotalSettingItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewTotalSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTotalSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the ConstraintLayout root is returned. The explicit addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_total_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTotalSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // setting_item_title is checked first, so if both children are absent the message names it.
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

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ViewTotalSettingItemBinding((ConstraintLayout) rootView, settingItemTitle,
          settingRadioIcon);
    }
    // Reached only by a break; getResourceName gives the full name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
