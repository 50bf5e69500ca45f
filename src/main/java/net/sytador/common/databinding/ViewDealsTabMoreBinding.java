/*
 * Data binding holder for the view_deals_tab_more layout, whose only exposed view is moreBtn. The
 * inflate overloads and bind all resolve through R.layout.view_deals_tab_more, and the
 * component-free versions supply DataBindingUtil's default component and delegate.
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

public abstract class ViewDealsTabMoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout moreBtn;

  protected ViewDealsTabMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout moreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once by the subclass; in ViewDealsTabMoreBindingImpl this is the layout's root view.
    this.moreBtn = moreBtn;
  }

  @NonNull
  public static ViewDealsTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDealsTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDealsTabMoreBinding>inflateInternal(inflater, R.layout.view_deals_tab_more, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDealsTabMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDealsTabMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the root view has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ViewDealsTabMoreBinding>inflateInternal(inflater, R.layout.view_deals_tab_more, null, false, component);
  }

  public static ViewDealsTabMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDealsTabMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper returned a binding for this layout, which holds only if view was
    // inflated from view_deals_tab_more.
    return (ViewDealsTabMoreBinding)bind(component, view, R.layout.view_deals_tab_more);
  }
}
