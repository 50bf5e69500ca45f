/*
 * Declares the typed view holder for search_header_layout as a data binding class, with seven view
 * references fixed at construction. Inflation and binding are handed to the data binding library.
 * The overloads without a component argument forward to the ones that take
 * DataBindingUtil.getDefaultComponent(), and those call into ViewDataBinding with this layout id.
 * The object returned is cast to this abstract type, so it must be a subclass.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class SearchHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton searchCancelButton;

  @NonNull
  public final ImageButton searchDeleteButton;

  @NonNull
  public final RelativeLayout searchHeaderLayout;

  @NonNull
  public final TextView searchInputEdit;

  @NonNull
  public final ConstraintLayout searchInputLayer;

  @NonNull
  public final TextView searchTypeTextview;

  /**
   * Subclasses pass the binding component, root and observed-field count straight to
   * ViewDataBinding, then the seven views in this parameter order.
   */
  protected SearchHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton searchButton, ImageButton searchCancelButton, ImageButton searchDeleteButton,
      RelativeLayout searchHeaderLayout, TextView searchInputEdit,
      ConstraintLayout searchInputLayer, TextView searchTypeTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchButton = searchButton;
    this.searchCancelButton = searchCancelButton;
    this.searchDeleteButton = searchDeleteButton;
    this.searchHeaderLayout = searchHeaderLayout;
    this.searchInputEdit = searchInputEdit;
    this.searchInputLayer = searchInputLayer;
    this.searchTypeTextview = searchTypeTextview;
  }

  @NonNull
  public static SearchHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes beside it, attaching to root is passed through to the
    // library call rather than done with addView.
    return ViewDataBinding.<SearchHeaderLayoutBinding>inflateInternal(inflater, R.layout.search_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view gets no parent layout params and stays detached.
    return ViewDataBinding.<SearchHeaderLayoutBinding>inflateInternal(inflater, R.layout.search_header_layout, null, false, component);
  }

  public static SearchHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's static bind is given this layout id so it can build the matching binding for
    // view; the cast assumes the result is of this type.
    return (SearchHeaderLayoutBinding)bind(component, view, R.layout.search_header_layout);
  }
}
