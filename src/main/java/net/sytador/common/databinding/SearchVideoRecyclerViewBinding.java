/*
 * Declares the abstract data-binding type for search_video_recycler_view and holds its root
 * ConstraintLayout and ObservableRecyclerView as final fields. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with this layout's id. The library
 * then picks the concrete subclass to create. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SearchVideoRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout searchTabRootLayout;

  @NonNull
  public final ObservableRecyclerView searchTabVideoRecyclerView;

  /**
   * Protected, so only subclasses call it, with views they have already located. _localFieldCount
   * tells ViewDataBinding how many observable fields to track.
   */
  protected SearchVideoRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout searchTabRootLayout,
      ObservableRecyclerView searchTabVideoRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTabRootLayout = searchTabRootLayout;
    this.searchTabVideoRecyclerView = searchTabVideoRecyclerView;
  }

  @NonNull
  public static SearchVideoRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchVideoRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal applies root and attachToRoot itself and returns the binding created for
    // this layout.
    return ViewDataBinding.<SearchVideoRecyclerViewBinding>inflateInternal(inflater, R.layout.search_video_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVideoRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument deprecated form, but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchVideoRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is neither given container layout params nor
    // attached.
    return ViewDataBinding.<SearchVideoRecyclerViewBinding>inflateInternal(inflater, R.layout.search_video_recycler_view, null, false, component);
  }

  public static SearchVideoRecyclerViewBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchVideoRecyclerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding the library creates for this
    // layout id.
    return (SearchVideoRecyclerViewBinding)bind(component, view, R.layout.search_video_recycler_view);
  }
}
