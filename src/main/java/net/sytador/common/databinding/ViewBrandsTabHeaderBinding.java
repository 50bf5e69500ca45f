/*
 * Declares the data-binding contract for the view_brands_tab_header layout: nine view fields plus
 * one bindable BrandAvenueInfo variable, mData. The class is abstract, and a concrete subclass
 * supplies setData and the code that writes the data into the views. Every inflate and bind
 * factory goes through ViewDataBinding with the view_brands_tab_header layout ID. The overloads
 * without a component pass DataBindingUtil's default component, and the library then maps the
 * layout to its concrete binding class.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.jsonentity.BrandAvenueInfo;

public abstract class ViewBrandsTabHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View brandDivider;

  @NonNull
  public final ImageView brandIcon;

  @NonNull
  public final TextView brandItems;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final ImageView brandOfficialIcon;

  @NonNull
  public final LinearLayout brandOfficialLayout;

  @NonNull
  public final ConstraintLayout sellerLayout;

  @NonNull
  public final ConstraintLayout sellerRootLayout;

  @NonNull
  public final TextView sellerTitle;

  /**
   * Marked bindable so that changes can be announced under BR.data. It stays null until setData is
   * called, and getData returns it unchanged.
   */
  @Bindable
  protected BrandAvenueInfo mData;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * passes 0. Each view argument is stored as given.
   */
  protected ViewBrandsTabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View brandDivider, ImageView brandIcon, TextView brandItems, TextView brandName,
      ImageView brandOfficialIcon, LinearLayout brandOfficialLayout,
      ConstraintLayout sellerLayout, ConstraintLayout sellerRootLayout, TextView sellerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandDivider = brandDivider;
    this.brandIcon = brandIcon;
    this.brandItems = brandItems;
    this.brandName = brandName;
    this.brandOfficialIcon = brandOfficialIcon;
    this.brandOfficialLayout = brandOfficialLayout;
    this.sellerLayout = sellerLayout;
    this.sellerRootLayout = sellerRootLayout;
    this.sellerTitle = sellerTitle;
  }

  /**
   * Implementations store the value and schedule a rebind. A null value is accepted, and the bound
   * text is then set from null.
   */
  public abstract void setData(@Nullable BrandAvenueInfo data);

  @Nullable
  public BrandAvenueInfo getData() {
    return mData;
  }

  @NonNull
  public static ViewBrandsTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBrandsTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the generic result of inflateInternal to this binding type. component is
    // handed to the binding that is created.
    return (ViewBrandsTabHeaderBinding)ViewDataBinding.<ViewBrandsTabHeaderBinding>inflateInternal(inflater, R.layout.view_brands_tab_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBrandsTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBrandsTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, passing the given component through.
    return (ViewBrandsTabHeaderBinding)ViewDataBinding.<ViewBrandsTabHeaderBinding>inflateInternal(inflater, R.layout.view_brands_tab_header, null, false, component);
  }

  @NonNull
  public static ViewBrandsTabHeaderBinding bind(@NonNull View view) {
    // Uses the default component, so bind works on a view already inflated from this layout
    // without an explicit component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBrandsTabHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's ID, which resolves the binding for a
    // view inflated from that layout.
    return (ViewBrandsTabHeaderBinding)bind(component, view, R.layout.view_brands_tab_header);
  }
}
