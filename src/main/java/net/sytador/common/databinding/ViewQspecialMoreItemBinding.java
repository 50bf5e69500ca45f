/*
 * Declares the data-binding type for the view_qspecial_more_item layout: one TextView field and
 * two bindable variables, a selection flag and a SearchTypeItem. The static inflate and bind
 * methods go through ViewDataBinding with this layout id. The setters are abstract;
 * ViewQspecialMoreItemBindingImpl implements them by storing the value and scheduling a rebind.
 * The getters only read what those setters stored.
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
import net.sytador.common.shopping.main.view.SearchTypeItem;

public abstract class ViewQspecialMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView qspecialOptionTitle;

  /**
   * Boxed, so it can be null; the implementation treats null as false when it picks the text
   * color.
   */
  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected SearchTypeItem mType;

  protected ViewQspecialMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView qspecialOptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qspecialOptionTitle = qspecialOptionTitle;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setType(@Nullable SearchTypeItem Type);

  @Nullable
  public SearchTypeItem getType() {
    return mType;
  }

  @NonNull
  public static ViewQspecialMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component held by DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQspecialMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewQspecialMoreItemBinding>inflateInternal(inflater, R.layout.view_qspecial_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQspecialMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQspecialMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewQspecialMoreItemBinding>inflateInternal(inflater, R.layout.view_qspecial_more_item, null, false, component);
  }

  public static ViewQspecialMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQspecialMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from view_qspecial_more_item. The layout id tells the
    // data-binding library which binding to create, and the result is cast to this type.
    return (ViewQspecialMoreItemBinding)bind(component, view, R.layout.view_qspecial_more_item);
  }
}
