/*
 * Exposes the row's single TextView and three bindable values, item, holder and listener, which a
 * subclass turns into view state. Callers pass the values in through the abstract setters and read
 * them back through the getters, which just return the protected fields the subclass stores into.
 * The static inflate and bind methods all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the item_category_large layout id. The shorter forms only add
 * DataBindingUtil's default component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.shopping.categorymap.LargeClickListener;
import net.sytador.common.shopping.categorymap.LargeInfo;
import net.sytador.common.shopping.categorymap.holder.LargeHolder;

/**
 * Data binding base for item_category_large, one large category row of the category map; the
 * row is the TextView itself. ItemCategoryLargeBindingImpl binds item, holder and listener.
 */
public abstract class ItemCategoryLargeBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so after construction it never changes.
   */
  @NonNull
  public final TextView categoryLargeTv;

  @Bindable
  protected LargeInfo mItem;

  /**
   * Likewise yields BR.holder. It stays null until setHolder is called.
   */
  @Bindable
  protected LargeHolder mHolder;

  /**
   * Likewise yields BR.listener. It stays null until setListener is called.
   */
  @Bindable
  protected LargeClickListener mListener;

  /**
   * The subclass passes in the TextView it got from mapBindings. localFieldCount counts the
   * observable fields that subclass watches.
   */
  protected ItemCategoryLargeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryLargeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLargeTv = categoryLargeTv;
  }

  /**
   * Null is accepted. The implementation must store the value in mItem for getItem to see it.
   */
  public abstract void setItem(@Nullable LargeInfo item);

  @Nullable
  public LargeInfo getItem() {
    // Returns the last value stored by setItem, or null if none was set.
    return mItem;
  }

  public abstract void setHolder(@Nullable LargeHolder holder);

  @Nullable
  public LargeHolder getHolder() {
    return mHolder;
  }

  public abstract void setListener(@Nullable LargeClickListener listener);

  @Nullable
  public LargeClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemCategoryLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the process-wide default component, which stays null unless the app installed
    // one through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_category_large, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static ItemCategoryLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root immediately. When it is false, root still
    // supplies the layout params.
    return ViewDataBinding.<ItemCategoryLargeBinding>inflateInternal(inflater, R.layout.item_category_large, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes don't become layout params until a parent adds
    // the row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_category_large, null, false, component)
   */
  @Deprecated
  @NonNull
  public static ItemCategoryLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryLargeBinding>inflateInternal(inflater, R.layout.item_category_large, null, false, component);
  }

  @NonNull
  public static ItemCategoryLargeBinding bind(@NonNull View view) {
    // Expects the root of an item_category_large inflation. If a binding is already attached to
    // that view, the library returns it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static ItemCategoryLargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view already carries a binding for another layout.
    return (ItemCategoryLargeBinding)bind(component, view, R.layout.item_category_large);
  }
}
