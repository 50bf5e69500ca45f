/*
 * Declares the data-binding class for the shopping_view_top_navigation layout: public final fields
 * hold each header control, and static factories create instances through ViewDataBinding. The
 * inflate and bind overloads that take no component fetch DataBindingUtil.getDefaultComponent.
 * They forward to the deprecated overloads that take the component as an Object, which call the
 * library's inflateInternal or bind with this layout's id. The abstract class only holds the view
 * references; ShoppingViewTopNavigationBindingImpl fills them from the inflated tree and runs the
 * rebind cycle.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.views.MainSearchHeaderView;
import net.sytador.common.views.header.WebPayHeaderLayout;
import net.sytador.common.views.header.WebSearchHeaderLayout;
import net.sytador.common.views.header.WebShopHeaderLayout;

public abstract class ShoppingViewTopNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView brandmonView;

  @NonNull
  public final ImageButton btnHome;

  @NonNull
  public final Button categoryButton;

  @NonNull
  public final ImageButton closeXBtn;

  /**
   * Each field is assigned once in the constructor and never changed, so callers reach the header
   * views directly through these references.
   */
  @NonNull
  public final RelativeLayout defaultHeaderLayout;

  /**
   * The MainSearchHeaderView, WebPayHeaderLayout, WebShopHeaderLayout and WebSearchHeaderLayout
   * fields are declared with the project's own view classes, so callers can use their methods
   * without casting.
   */
  @NonNull
  public final MainSearchHeaderView goodsLayout;

  @NonNull
  public final ProgressBar headerProgress;

  @NonNull
  public final ImageButton homeLeftMenuButton;

  @NonNull
  public final RelativeLayout leftButtonLayout;

  @NonNull
  public final WebPayHeaderLayout payLayout;

  @NonNull
  public final ImageButton qsquareSideButton;

  @NonNull
  public final Button qsquareTosellButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final Button rightCartSelectButton;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final Button rightListChangeButton;

  @NonNull
  public final ImageButton rightSearchButton;

  @NonNull
  public final RelativeLayout rightSearchButtonLayout;

  @NonNull
  public final Button rightSeetodayButton;

  @NonNull
  public final ImageView searchButtonLineRight;

  @NonNull
  public final WebSearchHeaderLayout searchLayout;

  @NonNull
  public final WebShopHeaderLayout shopLayout;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final RelativeLayout titleButtonLayout;

  @NonNull
  public final ImageView titleButtonLineLeft;

  @NonNull
  public final ImageView titleButtonLineRight;

  @NonNull
  public final ImageButton titleJoinfellowButton;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageButton titleTalkButton;

  @NonNull
  public final TextView titleTextview;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the binding
   * tracks and goes straight to ViewDataBinding, and every view argument is stored as given, with
   * no null check.
   */
  protected ShoppingViewTopNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView badgeView, ImageView brandmonView, ImageButton btnHome,
      Button categoryButton, ImageButton closeXBtn, RelativeLayout defaultHeaderLayout,
      MainSearchHeaderView goodsLayout, ProgressBar headerProgress,
      ImageButton homeLeftMenuButton, RelativeLayout leftButtonLayout,
      WebPayHeaderLayout payLayout, ImageButton qsquareSideButton, Button qsquareTosellButton,
      Button rightButton, Button rightCartSelectButton, RelativeLayout rightLayout,
      Button rightListChangeButton, ImageButton rightSearchButton,
      RelativeLayout rightSearchButtonLayout, Button rightSeetodayButton,
      ImageView searchButtonLineRight, WebSearchHeaderLayout searchLayout,
      WebShopHeaderLayout shopLayout, Button titleButton, RelativeLayout titleButtonLayout,
      ImageView titleButtonLineLeft, ImageView titleButtonLineRight,
      ImageButton titleJoinfellowButton, RelativeLayout titleLayout, ImageButton titleTalkButton,
      TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.brandmonView = brandmonView;
    this.btnHome = btnHome;
    this.categoryButton = categoryButton;
    this.closeXBtn = closeXBtn;
    this.defaultHeaderLayout = defaultHeaderLayout;
    this.goodsLayout = goodsLayout;
    this.headerProgress = headerProgress;
    this.homeLeftMenuButton = homeLeftMenuButton;
    this.leftButtonLayout = leftButtonLayout;
    this.payLayout = payLayout;
    this.qsquareSideButton = qsquareSideButton;
    this.qsquareTosellButton = qsquareTosellButton;
    this.rightButton = rightButton;
    this.rightCartSelectButton = rightCartSelectButton;
    this.rightLayout = rightLayout;
    this.rightListChangeButton = rightListChangeButton;
    this.rightSearchButton = rightSearchButton;
    this.rightSearchButtonLayout = rightSearchButtonLayout;
    this.rightSeetodayButton = rightSeetodayButton;
    this.searchButtonLineRight = searchButtonLineRight;
    this.searchLayout = searchLayout;
    this.shopLayout = shopLayout;
    this.titleButton = titleButton;
    this.titleButtonLayout = titleButtonLayout;
    this.titleButtonLineLeft = titleButtonLineLeft;
    this.titleButtonLineRight = titleButtonLineRight;
    this.titleJoinfellowButton = titleJoinfellowButton;
    this.titleLayout = titleLayout;
    this.titleTalkButton = titleTalkButton;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static ShoppingViewTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent last registered, which may be
    // null when none was set, then goes through the overload that takes the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with the default component instead.
   */
  @Deprecated
  @NonNull
  public static ShoppingViewTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.shopping_view_top_navigation into root and returns its
    // binding; the cast relies on the library producing a binding of this class for that layout
    // id.
    return (ShoppingViewTopNavigationBinding)ViewDataBinding.<ShoppingViewTopNavigationBinding>inflateInternal(inflater, R.layout.shopping_view_top_navigation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShoppingViewTopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as the three-argument overload, for an inflation with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   * @deprecated Use {@link #inflate(LayoutInflater)} with the default component instead.
   */
  @Deprecated
  @NonNull
  public static ShoppingViewTopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the result gets no layout params from a parent and is not
    // attached anywhere.
    return (ShoppingViewTopNavigationBinding)ViewDataBinding.<ShoppingViewTopNavigationBinding>inflateInternal(inflater, R.layout.shopping_view_top_navigation, null, false, bindingComponent);
  }

  public static ShoppingViewTopNavigationBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   * @deprecated Use {@link #bind(View)} with the default component instead.
   */
  @Deprecated
  public static ShoppingViewTopNavigationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's static bind with the layout id so the library can create the
    // matching binding for view; the cast holds only when the view came from
    // shopping_view_top_navigation.
    return (ShoppingViewTopNavigationBinding)bind(bindingComponent, view, R.layout.shopping_view_top_navigation);
  }
}
