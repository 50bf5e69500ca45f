/*
 * Abstract data-binding class for the activity_category_map layout, exposing seven of its views as
 * final fields that the constructor sets once. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource ID. The overloads without a
 * component argument supply DataBindingUtil's default component. ActivityCategoryMapBindingImpl in
 * this package does the actual view lookup and passes the results up.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.R;

public abstract class ActivityCategoryMapBinding extends ViewDataBinding {

  @NonNull
  public final TextView allText;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView foldBtn;

  @NonNull
  public final RecyclerView groupMenuList;

  @NonNull
  public final View line;

  @NonNull
  public final ImageButton scrollTopButton;

  /**
   * Passes the binding component, the root and the count of observed fields to ViewDataBinding,
   * then stores views that were already found. It does no lookups itself.
   */
  protected ActivityCategoryMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allText, RecyclerView categoryRecycler, ImageButton closeBtn, TextView foldBtn,
      RecyclerView groupMenuList, View line, ImageButton scrollTopButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allText = allText;
    this.categoryRecycler = categoryRecycler;
    this.closeBtn = closeBtn;
    this.foldBtn = foldBtn;
    this.groupMenuList = groupMenuList;
    this.line = line;
    this.scrollTopButton = scrollTopButton;
  }

  @NonNull
  public static ActivityCategoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers need not pass one; root and attachToRoot are
    // passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryMapBinding>inflateInternal(inflater, R.layout.activity_category_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCategoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component shortcut as the three-argument overload, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated unattached.
    return ViewDataBinding.<ActivityCategoryMapBinding>inflateInternal(inflater, R.layout.activity_category_map, null, false, component);
  }

  public static ActivityCategoryMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the data binding runtime maps this layout to an ActivityCategoryMapBinding,
    // since bind returns the generic ViewDataBinding type.
    return (ActivityCategoryMapBinding)bind(component, view, R.layout.activity_category_map);
  }
}
