/*
 * Abstract data-binding holder for the view_alarm_result_dialog layout, exposing the circle image
 * and the text label. The inflate and bind overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent() and the deprecated overloads that take one. Those pass
 * R.layout.view_alarm_result_dialog to ViewDataBinding, which creates the concrete subclass.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

abstract public class ViewAlarmResultDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView text;

  /**
   * Called by the concrete subclass after it has mapped the layout's views; the fields then stay
   * fixed for the binding's life.
   */
  protected ViewAlarmResultDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView circle, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circle = circle;
    this.text = text;
  }

  @NonNull
  public static ViewAlarmResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAlarmResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAlarmResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to build, so the cast matches what it
    // returns.
    return (ViewAlarmResultDialogBinding)inflateInternal(inflater, R.layout.view_alarm_result_dialog, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ViewAlarmResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the returned root is not added to
    // any view group.
    return (ViewAlarmResultDialogBinding)inflateInternal(inflater, R.layout.view_alarm_result_dialog, null, false, component);
  }

  public static ViewAlarmResultDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAlarmResultDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_alarm_result_dialog.
    return (ViewAlarmResultDialogBinding)bind(component, view, R.layout.view_alarm_result_dialog);
  }
}
