/*
 * View binding for view_expand_setting, a LinearLayout root holding a title row, a divider and a
 * RecyclerView. inflate creates the layout and passes it to bind. bind looks up each required
 * child by id and either builds the immutable holder or throws, naming the first id that was not
 * found. getRoot returns the LinearLayout given to the constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewExpandSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView expandRecyclerView;

  @NonNull
  public final TextView expandSelectedItemTitle;

  @NonNull
  public final TextView expandSettingTitle;

  @NonNull
  public final LinearLayout settingTitleLayout;

  private ViewExpandSettingBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RecyclerView expandRecyclerView, @NonNull TextView expandSelectedItemTitle,
      @NonNull TextView expandSettingTitle, @NonNull LinearLayout settingTitleLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.expandRecyclerView = expandRecyclerView;
    this.expandSelectedItemTitle = expandSelectedItemTitle;
    this.expandSettingTitle = expandSettingTitle;
    this.settingTitleLayout = settingTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply. Attaching is done separately
    // below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_expand_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of the labeled block, so id then
    // holds the missing view's id. If divider and expand_recycler_view were both absent, only
    // divider is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expand_recycler_view;
      RecyclerView expandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expandRecyclerView == null) {
        break missingId;
      }

      id = R.id.expand_selected_item_title;
      TextView expandSelectedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandSelectedItemTitle == null) {
        break missingId;
      }

      id = R.id.expand_setting_title;
      TextView expandSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandSettingTitle == null) {
        break missingId;
      }

      id = R.id.setting_title_layout;
      LinearLayout settingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with a ClassCastException when given a
      // view of another type, even if all the children are found.
      return new ViewExpandSettingBinding((LinearLayout) rootView, divider, expandRecyclerView,
          expandSelectedItemTitle, expandSettingTitle, settingTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
