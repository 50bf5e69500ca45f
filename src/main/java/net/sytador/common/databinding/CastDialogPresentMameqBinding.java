/*
 * Holds final references to the eight views of cast_dialog_present_mameq that code reaches, and
 * builds bindings of this type by inflating that layout or binding a view already inflated from
 * it. Overloads without a component take DataBindingUtil's default component and delegate to the
 * Object-typed overloads, which pass the layout id on to ViewDataBinding. A subclass fills the
 * fields through the constructor, and since the factories return only this abstract type, callers
 * reach the views through these fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Data binding base for cast_dialog_present_mameq, the live cast present dialog: balance text,
 * count editor with plus/minus and paging arrows, and the send button; no variables.
 */
public abstract class CastDialogPresentMameqBinding extends ViewDataBinding {
  @NonNull
  public final EditText itemCountEdit;

  @NonNull
  public final ImageView itemMinusImage;

  @NonNull
  public final ImageView itemPlusImage;

  @NonNull
  public final TextView mameqCountText;

  @NonNull
  public final ImageView moveLeft;

  @NonNull
  public final ImageView moveRight;

  @NonNull
  public final LinearLayout noMameqLayout;

  @NonNull
  public final Button sendBtn;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the eight views
   * follow the field order, and a subclass must pass them in exactly this order, since adjacent
   * ImageView parameters would accept a swapped view without a compile error.
   */
  protected CastDialogPresentMameqBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText itemCountEdit, ImageView itemMinusImage, ImageView itemPlusImage, TextView mameqCountText, ImageView moveLeft, ImageView moveRight, LinearLayout noMameqLayout, Button sendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCountEdit = itemCountEdit;
    this.itemMinusImage = itemMinusImage;
    this.itemPlusImage = itemPlusImage;
    this.mameqCountText = mameqCountText;
    this.moveLeft = moveLeft;
    this.moveRight = moveRight;
    this.noMameqLayout = noMameqLayout;
    this.sendBtn = sendBtn;
  }

  @NonNull
  public static CastDialogPresentMameqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_dialog_present_mameq, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static CastDialogPresentMameqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<CastDialogPresentMameqBinding>inflateInternal(inflater, R.layout.cast_dialog_present_mameq, root, attachToRoot, component);
  }

  @NonNull
  public static CastDialogPresentMameqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cast_dialog_present_mameq, null, false, component)
   */
  @Deprecated
  @NonNull
  public static CastDialogPresentMameqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root stays detached and LayoutInflater ignores
    // its layout_ attributes.
    return ViewDataBinding.<CastDialogPresentMameqBinding>inflateInternal(inflater, R.layout.cast_dialog_present_mameq, null, false, component);
  }

  @NonNull
  public static CastDialogPresentMameqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static CastDialogPresentMameqBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that already holds this layout; the cast relies on the layout
    // id matching it.
    return (CastDialogPresentMameqBinding)bind(component, view, R.layout.cast_dialog_present_mameq);
  }
}
