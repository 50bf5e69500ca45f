/*
 * Exposes the tab strip and the shop RecyclerView of layout_special_shops as typed fields, and
 * offers static helpers that inflate the layout or wrap an already inflated view. All overloads
 * converge on ViewDataBinding with R.layout.layout_special_shops, so the library returns the
 * concrete subclass for that layout. The variants that omit a component substitute
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;

/**
 * Data binding base for layout_special_shops (SpecialShopsViewHolder): the tab strip and the
 * horizontal shop list; no variables are declared.
 */
public abstract class LayoutSpecialShopsBinding extends ViewDataBinding {
  /**
   * Taken from the hierarchy when the binding is built and never replaced afterwards.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The argument order is recyclerView then tabLayout; the subclass must pass its slots in exactly
   * this order.
   */
  protected LayoutSpecialShopsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static LayoutSpecialShopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot are handed to the inflater as they are, so the usual
    // LayoutInflater.inflate rules for them apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_special_shops, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static LayoutSpecialShopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The concrete binding type is chosen from the layout id, not from the generic argument.
    return ViewDataBinding.<LayoutSpecialShopsBinding>inflateInternal(inflater, R.layout.layout_special_shops, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSpecialShopsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds getRoot() to its own
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_special_shops, null, false, component)
   */
  @Deprecated
  @NonNull
  public static LayoutSpecialShopsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSpecialShopsBinding>inflateInternal(inflater, R.layout.layout_special_shops, null, false, component);
  }

  @NonNull
  public static LayoutSpecialShopsBinding bind(@NonNull View view) {
    // Meant for a view whose hierarchy came from layout_special_shops, since that layout id tells
    // the library what binding to create.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static LayoutSpecialShopsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for views inflated from layout_special_shops.
    return (LayoutSpecialShopsBinding)bind(component, view, R.layout.layout_special_shops);
  }
}
