/*
 * Data-binding holder for the seller-country item, exposing a check image, a count text and a
 * country text. It also carries three bindable variables: the search result item, its view holder
 * and a nullable show-count flag. The setters are abstract, so a concrete subclass decides how
 * setting a variable updates the views; the getters only return the stored fields. Instances come
 * from the inflate and bind overloads. The overloads without a component use the default component
 * from DataBindingUtil, and the deprecated ones accept one explicitly.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.jsonentity.CategorySearchResult;
import net.sytador.common.shopping.search.SearchSellerCountryDialog;

public abstract class ViewItemSellerCountryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final TextView sellerCountryCount;

  @NonNull
  public final TextView sellerCountryText;

  /**
   * Filled only by the subclass's setItem; getItem returns null until then.
   */
  @Bindable
  protected CategorySearchResult mItem;

  @Bindable
  protected SearchSellerCountryDialog.SellerCountryViewHolder mHolder;

  /**
   * A boxed Boolean, so getShowCount can return null when nothing was set, and unboxing it
   * directly would throw NullPointerException.
   */
  @Bindable
  protected Boolean mShowCount;

  /**
   * _localFieldCount is passed to the base class unchanged, which sizes the tracking of observable
   * local fields from it.
   */
  protected ViewItemSellerCountryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkImg, TextView sellerCountryCount,
      TextView sellerCountryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImg = checkImg;
    this.sellerCountryCount = sellerCountryCount;
    this.sellerCountryText = sellerCountryText;
  }

  public abstract void setItem(@Nullable CategorySearchResult item);

  @Nullable
  public CategorySearchResult getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable SearchSellerCountryDialog.SellerCountryViewHolder holder);

  @Nullable
  public SearchSellerCountryDialog.SellerCountryViewHolder getHolder() {
    return mHolder;
  }

  public abstract void setShowCount(@Nullable Boolean showCount);

  @Nullable
  public Boolean getShowCount() {
    return mShowCount;
  }

  @NonNull
  public static ViewItemSellerCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Obtains the default component and forwards to the deprecated overload, so both paths inflate
    // the same layout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemSellerCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the plain view bindings, attaching is left to the data-binding library, which
    // receives attachToParent as given.
    return ViewDataBinding.<ViewItemSellerCountryBinding>inflateInternal(inflater, R.layout.view_item_seller_country, parent, attachToParent, component);
  }

  @NonNull
  public static ViewItemSellerCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemSellerCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemSellerCountryBinding>inflateInternal(inflater, R.layout.view_item_seller_country, null, false, component);
  }

  @NonNull
  public static ViewItemSellerCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemSellerCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method returns a ViewDataBinding, so the result is cast here. A view that
    // belongs to another layout would not yield this type.
    return (ViewItemSellerCountryBinding)bind(component, view, R.layout.view_item_seller_country);
  }
}
