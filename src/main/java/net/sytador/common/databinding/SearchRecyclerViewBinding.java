/*
 * Declares the data-binding class for the search tab list layout and exposes its recycler view and
 * root ConstraintLayout as final fields, which the concrete subclass fills in. Each static factory
 * passes the call on to ViewDataBinding: inflateInternal for new views, bind for existing ones.
 * The overloads that take no component pass the default binding component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;

public abstract class SearchRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final ObservableRecyclerView searchTabRecyclerView;

  @NonNull
  public final ConstraintLayout searchTabRootLayout;

  /**
   * Subclasses pass in views they have already located; the base constructor records the
   * component, the root and the count of observed local fields.
   */
  protected SearchRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ObservableRecyclerView searchTabRecyclerView,
                                      ConstraintLayout searchTabRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTabRecyclerView = searchTabRecyclerView;
    this.searchTabRootLayout = searchTabRootLayout;
  }

  @NonNull
  public static SearchRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
    // inflateInternal inflates search_recycler_view through data binding, applies attachToRoot
    // itself and returns the binding created for that layout.
    return ViewDataBinding.<SearchRecyclerViewBinding>inflateInternal(inflater, R.layout.search_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
    // Same inflation as above with no parent, so the root is not attached anywhere.
    return ViewDataBinding.<SearchRecyclerViewBinding>inflateInternal(inflater, R.layout.search_recycler_view, null, false, component);
  }

  public static SearchRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from search_recycler_view, because bind resolves the
    // binding by that layout id.
    return (SearchRecyclerViewBinding)bind(component, view, R.layout.search_recycler_view);
  }
}
