/*
 * Wraps the inflated search_tab_filter_view layout as a data-binding object whose fields give
 * direct access to the filter list, the non-touchable area and the outer linear layout. Each
 * static inflate or bind call hands the layout resource to ViewDataBinding, which builds the
 * concrete binding and fills these fields. Overloads without a component use DataBindingUtil's
 * default component. No bindable variables are declared, so callers only read the views.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class SearchTabFilterViewBinding extends ViewDataBinding {
  @NonNull
  public final ListView filterListView;

  @NonNull
  public final View nonTouchableArea;

  @NonNull
  public final LinearLayout searchTabFilterLayout;

  /**
   * Called by the concrete subclass with views already resolved from the layout; _localFieldCount
   * is passed on to ViewDataBinding as the number of observed fields.
   */
  protected SearchTabFilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView filterListView, View nonTouchableArea, LinearLayout searchTabFilterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterListView = filterListView;
    this.nonTouchableArea = nonTouchableArea;
    this.searchTabFilterLayout = searchTabFilterLayout;
  }

  @NonNull
  public static SearchTabFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates both inflation and view lookup to ViewDataBinding, which returns the typed binding
    // registered for this layout id.
    return ViewDataBinding.<SearchTabFilterViewBinding>inflateInternal(inflater, R.layout.search_tab_filter_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTabFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<SearchTabFilterViewBinding>inflateInternal(inflater, R.layout.search_tab_filter_view, null, false, component);
  }

  public static SearchTabFilterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTabFilterViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from search_tab_filter_view, since the cast relies on that
    // layout mapping to this binding type.
    return (SearchTabFilterViewBinding)bind(component, view, R.layout.search_tab_filter_view);
  }
}
