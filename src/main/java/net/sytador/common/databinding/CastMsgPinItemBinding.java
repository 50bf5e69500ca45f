/*
 * Declares the data-binding class for the pin item layout, exposing the pinned message text, its
 * host text and a delete icon as public fields set by a subclass constructor. The static inflate
 * and bind methods go through ViewDataBinding with the cast_msg_pin_item layout, which produces
 * the concrete subclass. The overloads without a component argument supply DataBindingUtil's
 * default component.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.video.view.component.BasicIconView;

public abstract class CastMsgPinItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView pinMsg;

  @NonNull
  public final BasicIconView pinMsgDelete;

  @NonNull
  public final TextView pinMsgHost;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks and goes straight to
   * ViewDataBinding; the view arguments must already be the layout's views.
   */
  protected CastMsgPinItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pinMsg, BasicIconView pinMsgDelete, TextView pinMsgHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinMsg = pinMsg;
    this.pinMsgDelete = pinMsgDelete;
    this.pinMsgHost = pinMsgHost;
  }

  @NonNull
  public static CastMsgPinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default component so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastMsgPinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding. This overload and the other
    // component-taking ones are deprecated, so the forms without a component are preferred.
    return ViewDataBinding.<CastMsgPinItemBinding>inflateInternal(inflater, R.layout.cast_msg_pin_item, parent, attachToParent, component);
  }

  @NonNull
  public static CastMsgPinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastMsgPinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the result stands alone.
    return ViewDataBinding.<CastMsgPinItemBinding>inflateInternal(inflater, R.layout.cast_msg_pin_item, null, false, component);
  }

  public static CastMsgPinItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CastMsgPinItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated; the cast assumes the view came
    // from cast_msg_pin_item.
    return (CastMsgPinItemBinding)bind(component, view, R.layout.cast_msg_pin_item);
  }
}
