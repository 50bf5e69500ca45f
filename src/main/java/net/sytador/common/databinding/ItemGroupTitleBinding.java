/*
 * Declares the data-binding contract for a group title item: two bindable variables, the group
 * data and the holder that receives its clicks, with abstract setters for a subclass to fill in.
 * Every static inflate and bind method goes through ViewDataBinding with the default binding
 * component. Callers therefore get an instance of this type for the item_group_title layout
 * without naming an implementation.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.shopping.categorymap.holder.GroupHolder;

public abstract class ItemGroupTitleBinding extends ViewDataBinding {
  /**
   * Read through getItem; null is allowed.
   */
  @Bindable
  protected ContentsMainCategoryDataList.GroupData mItem;

  @Bindable
  protected GroupHolder mHolder;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ItemGroupTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can mark its views for update when the value changes; the getter here
   * only reads the field.
   */
  public abstract void setItem(@Nullable ContentsMainCategoryDataList.GroupData item);

  @Nullable
  public ContentsMainCategoryDataList.GroupData getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable GroupHolder holder);

  @Nullable
  public GroupHolder getHolder() {
    return mHolder;
  }

  /**
   * Uses the default component; the four-argument overload does the work.
   */
  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step.
    return ViewDataBinding.<ItemGroupTitleBinding>inflateInternal(inflater, R.layout.item_group_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupTitleBinding>inflateInternal(inflater, R.layout.item_group_title, null, false, component);
  }

  /**
   * Binds an already-inflated view, which must come from the item_group_title layout.
   */
  public static ItemGroupTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemGroupTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (ItemGroupTitleBinding)bind(component, view, R.layout.item_group_title);
  }
}
