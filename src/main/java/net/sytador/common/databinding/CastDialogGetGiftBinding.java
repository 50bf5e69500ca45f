/*
 * Holds final references to the explanation text, gift count image and text, and the get button of
 * cast_dialog_get_gift, and builds bindings of this type by inflating that layout or binding a
 * view already inflated from it. Overloads without a component take DataBindingUtil's default
 * component and delegate to the Object-typed overloads, which pass the layout id on to
 * ViewDataBinding. A subclass fills the four fields through the constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Data binding base for cast_dialog_get_gift, the live cast gift dialog: explanation text, gift
 * image and count, and the receive button; no variables are declared.
 */
public abstract class CastDialogGetGiftBinding extends ViewDataBinding {
  @NonNull
  public final TextView getGiftExplanation;

  @NonNull
  public final ImageView giftCntImg;

  @NonNull
  public final TextView giftCntText;

  @NonNull
  public final Button giftGetBtn;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the parameter order
   * here must match the order in which a subclass passes its views.
   */
  protected CastDialogGetGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView getGiftExplanation, ImageView giftCntImg, TextView giftCntText, Button giftGetBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getGiftExplanation = getGiftExplanation;
    this.giftCntImg = giftCntImg;
    this.giftCntText = giftCntText;
    this.giftGetBtn = giftGetBtn;
  }

  @NonNull
  public static CastDialogGetGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_dialog_get_gift, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static CastDialogGetGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<CastDialogGetGiftBinding>inflateInternal(inflater, R.layout.cast_dialog_get_gift, root, attachToRoot, component);
  }

  @NonNull
  public static CastDialogGetGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_dialog_get_gift, null, false, component)
   */
  @Deprecated
  @NonNull
  public static CastDialogGetGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root stays detached and LayoutInflater ignores
    // its layout_ attributes.
    return ViewDataBinding.<CastDialogGetGiftBinding>inflateInternal(inflater, R.layout.cast_dialog_get_gift, null, false, component);
  }

  @NonNull
  public static CastDialogGetGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static CastDialogGetGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that already holds this layout; the cast relies on the layout
    // id matching it.
    return (CastDialogGetGiftBinding)bind(component, view, R.layout.cast_dialog_get_gift);
  }
}
