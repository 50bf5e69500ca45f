/*
 * Abstract binding for the shop_header_layout layout. It holds final references to its seven views
 * and has no bindable variables. The inflate overloads build the view tree from the layout,
 * optionally under a parent, and bind wraps a tree that already exists. Overloads without a
 * component pass DataBindingUtil's default component on to the deprecated ones, which hand it to
 * the library calls.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class ShopHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandShopTitleTextview;

  @NonNull
  public final ImageButton sellerBtnHome;

  @NonNull
  public final ImageButton sellerShopHomeLeftMenuButton;

  @NonNull
  public final RelativeLayout sellerShopLayout;

  @NonNull
  public final LinearLayout sellerShopLeftLayout;

  @NonNull
  public final ImageButton sellerShopSearchButton;

  @NonNull
  public final TextView sellerShopTitleButton;

  /**
   * Stores the views the subclass resolved. The local field count goes to ViewDataBinding, and
   * this layout's concrete binding passes zero.
   */
  protected ShopHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brandShopTitleTextview, ImageButton sellerBtnHome,
      ImageButton sellerShopHomeLeftMenuButton, RelativeLayout sellerShopLayout,
      LinearLayout sellerShopLeftLayout, ImageButton sellerShopSearchButton,
      TextView sellerShopTitleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandShopTitleTextview = brandShopTitleTextview;
    this.sellerBtnHome = sellerBtnHome;
    this.sellerShopHomeLeftMenuButton = sellerShopHomeLeftMenuButton;
    this.sellerShopLayout = sellerShopLayout;
    this.sellerShopLeftLayout = sellerShopLeftLayout;
    this.sellerShopSearchButton = sellerShopSearchButton;
    this.sellerShopTitleButton = sellerShopTitleButton;
  }

  @NonNull
  public static ShopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates shop_header_layout under root and attaches it only when attachToRoot is true; the
    // layout mapping picks the concrete binding class.
    return ViewDataBinding.<ShopHeaderLayoutBinding>inflateInternal(inflater, R.layout.shop_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view carries no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<ShopHeaderLayoutBinding>inflateInternal(inflater, R.layout.shop_header_layout, null, false, component);
  }

  public static ShopHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated shop_header_layout tree.
    return (ShopHeaderLayoutBinding)bind(component, view, R.layout.shop_header_layout);
  }
}
