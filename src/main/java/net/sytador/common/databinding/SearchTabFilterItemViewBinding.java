/*
 * Declares the data-binding class for one sort-filter item. It holds the item's container and
 * title views plus two bindable variables: whether the item is selected, and its position. The
 * setters are abstract so that the concrete subclass can mark dirty flags and request rebinds,
 * while the getters just read the stored fields. The static inflate and bind overloads go through
 * ViewDataBinding and use the default component unless one is passed in.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class SearchTabFilterItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout sortItemLayout;

  @NonNull
  public final TextView sortTitle;

  /**
   * Boxed, so it can be null; the subclass unboxes null as false when it chooses the title colour.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * A primitive int, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  protected SearchTabFilterItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout sortItemLayout, TextView sortTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortItemLayout = sortItemLayout;
    this.sortTitle = sortTitle;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static SearchTabFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_tab_filter_item_view through data binding, and ViewDataBinding handles
    // attachment to root.
    return ViewDataBinding.<SearchTabFilterItemViewBinding>inflateInternal(inflater, R.layout.search_tab_filter_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTabFilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<SearchTabFilterItemViewBinding>inflateInternal(inflater, R.layout.search_tab_filter_item_view, null, false, component);
  }

  public static SearchTabFilterItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTabFilterItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view, so the view must come from
    // search_tab_filter_item_view.
    return (SearchTabFilterItemViewBinding)bind(component, view, R.layout.search_tab_filter_item_view);
  }
}
