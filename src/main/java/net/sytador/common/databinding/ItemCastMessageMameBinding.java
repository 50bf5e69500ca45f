/*
 * Gives callers a typed way to create or attach the Mame chat row binding. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with the row's layout id, and both bind overloads end in
 * ViewDataBinding.bind. The short forms only add DataBindingUtil's default component. The concrete
 * subclass is created by the library's mapper, not by this class.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Data binding base for item_cast_message_mame, a live cast present message row; the layout has no views with ids and no
 * variables, so only the root is bound.
 */
public abstract class ItemCastMessageMameBinding extends ViewDataBinding {
  /**
   * Only subclasses construct this. localFieldCount is the number of observable fields the
   * subclass watches, and the Impl passes zero.
   */
  protected ItemCastMessageMameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCastMessageMameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the process-wide default component, which stays null unless the app installed
    // one through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_cast_message_mame, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static ItemCastMessageMameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root immediately. When it is false, root still
    // supplies the layout params for the inflated row.
    return ViewDataBinding.<ItemCastMessageMameBinding>inflateInternal(inflater, R.layout.item_cast_message_mame, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCastMessageMameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's layout_* attributes don't become layout params until a
    // parent adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_cast_message_mame, null, false, component)
   */
  @Deprecated
  @NonNull
  public static ItemCastMessageMameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCastMessageMameBinding>inflateInternal(inflater, R.layout.item_cast_message_mame, null, false, component);
  }

  @NonNull
  public static ItemCastMessageMameBinding bind(@NonNull View view) {
    // Expects view to be the root of an item_cast_message_mame inflation. If a binding is already
    // attached to that view, the library returns it instead of building a second one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static ItemCastMessageMameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view already carries a binding for a different
    // layout.
    return (ItemCastMessageMameBinding)bind(component, view, R.layout.item_cast_message_mame);
  }
}
