/*
 * Declares typed handles for the views of the cast_button_layout layout, which are a set of menu
 * images plus a framed item icon with a count label. It also offers static ways to inflate that
 * layout or attach to an existing view of it. Overloads without a component pass DataBindingUtil's
 * default component to their siblings, which hand the layout id to ViewDataBinding and return the
 * subclass that fills these fields. No bindable variables are declared, so callers set images,
 * text and listeners on the fields directly.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class CastButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView castSmenuBanner;

  @NonNull
  public final ImageView castSmenuBlock;

  @NonNull
  public final ImageView castSmenuChat;

  @NonNull
  public final ImageView castSmenuCoupon;

  @NonNull
  public final ImageView castSmenuItem;

  @NonNull
  public final FrameLayout castSmenuItemContainer;

  /**
   * The only text view here; nothing in the binding sets its text, so the caller must.
   */
  @NonNull
  public final TextView castSmenuItemCount;

  @NonNull
  public final ImageView castSmenuLike;

  @NonNull
  public final ImageView castSmenuMame;

  /**
   * Every view argument comes from the subclass's slot array, supplied in the order of these
   * parameters rather than in slot order.
   */
  protected CastButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView castSmenuBanner, ImageView castSmenuBlock, ImageView castSmenuChat,
      ImageView castSmenuCoupon, ImageView castSmenuItem, FrameLayout castSmenuItemContainer,
      TextView castSmenuItemCount, ImageView castSmenuLike, ImageView castSmenuMame) {
    // The subclass passes 0 as _localFieldCount, since no observable fields are bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.castSmenuBanner = castSmenuBanner;
    this.castSmenuBlock = castSmenuBlock;
    this.castSmenuChat = castSmenuChat;
    this.castSmenuCoupon = castSmenuCoupon;
    this.castSmenuItem = castSmenuItem;
    this.castSmenuItemContainer = castSmenuItemContainer;
    this.castSmenuItemCount = castSmenuItemCount;
    this.castSmenuLike = castSmenuLike;
    this.castSmenuMame = castSmenuMame;
  }

  /**
   * Inflates through ViewDataBinding, so the returned object is the subclass for this layout and
   * not this abstract type.
   */
  @NonNull
  public static CastButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_button_layout, root,
   * attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static CastButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CastButtonLayoutBinding>inflateInternal(inflater, R.layout.cast_button_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root to a container.
   */
  @NonNull
  public static CastButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_button_layout, null, false,
   * component)
   */
  @Deprecated
  @NonNull
  public static CastButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CastButtonLayoutBinding>inflateInternal(inflater, R.layout.cast_button_layout, null, false, component);
  }

  /**
   * The view must already be the root of a cast_button_layout inflation for the cast to hold.
   */
  @NonNull
  public static CastButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static CastButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CastButtonLayoutBinding)bind(component, view, R.layout.cast_button_layout);
  }
}
