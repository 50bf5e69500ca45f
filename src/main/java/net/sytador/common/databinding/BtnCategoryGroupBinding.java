/*
 * Holds the typed view handles and the two bindable variables of the btn_category_group layout,
 * and gives static ways to inflate that layout or attach to a view already inflated from it. Each
 * overload without a component passes DataBindingUtil's default component to its sibling. That
 * sibling hands the layout id to ViewDataBinding and returns the concrete subclass that implements
 * the setters.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.shopping.categorymap.CategoryActivity;

public abstract class BtnCategoryGroupBinding extends ViewDataBinding {
  /**
   * Shows the group's grName; the subclass sets its text to null when no group is set.
   */
  @NonNull
  public final TextView groupIcon;

  /**
   * Receives the click listener that the subclass attaches on a full rebind.
   */
  @NonNull
  public final LinearLayout groupLayout;

  /**
   * Changed only through setGroup so that a rebind is scheduled; stays null until set.
   */
  @Bindable
  protected ContentsMainCategoryDataList.GroupData mGroup;

  /**
   * Not shown on screen; the subclass reads it only when the group layout is clicked.
   */
  @Bindable
  protected CategoryActivity mAct;

  protected BtnCategoryGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView groupIcon, LinearLayout groupLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupIcon = groupIcon;
    this.groupLayout = groupLayout;
  }

  /**
   * Implementations store the value, flag the group part as dirty and request a rebind, so the
   * label changes on the next binding pass rather than at once.
   */
  public abstract void setGroup(@Nullable ContentsMainCategoryDataList.GroupData group);

  @Nullable
  public ContentsMainCategoryDataList.GroupData getGroup() {
    return mGroup;
  }

  public abstract void setAct(@Nullable CategoryActivity act);

  @Nullable
  public CategoryActivity getAct() {
    return mAct;
  }

  @NonNull
  public static BtnCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app registered one with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.btn_category_group, root,
   * attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static BtnCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BtnCategoryGroupBinding>inflateInternal(inflater, R.layout.btn_category_group, root, attachToRoot, component);
  }

  @NonNull
  public static BtnCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.btn_category_group, null, false,
   * component)
   */
  @Deprecated
  @NonNull
  public static BtnCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BtnCategoryGroupBinding>inflateInternal(inflater, R.layout.btn_category_group, null, false, component);
  }

  @NonNull
  public static BtnCategoryGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static BtnCategoryGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from btn_category_group.
    return (BtnCategoryGroupBinding)bind(component, view, R.layout.btn_category_group);
  }
}
