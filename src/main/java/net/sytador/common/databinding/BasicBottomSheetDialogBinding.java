/*
 * Declares the typed view fields of the basic_bottom_sheet_dialog layout for data binding; the
 * concrete subclass fills them from the mapped view array. Every inflate and bind overload funnels
 * into ViewDataBinding.inflateInternal or into the inherited bind with the layout id. When no
 * component is passed, DataBindingUtil's default component is used. The layout declares no
 * variables, so the binding only gives access to views.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.video.view.component.BasicBottomSheetButtonView;

public abstract class BasicBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final BasicBottomSheetButtonView closeBtn;

  @NonNull
  public final LinearLayout contentsContainer;

  /**
   * Public here, unlike the private root of a view binding. The subclass fills it with the layout
   * root, the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final ImageView titleLine;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected BasicBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, BasicBottomSheetButtonView closeBtn,
      LinearLayout contentsContainer, LinearLayout rootView, LinearLayout titleContainer,
      ImageView titleImg, ImageView titleLine, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.closeBtn = closeBtn;
    this.contentsContainer = contentsContainer;
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.titleImg = titleImg;
    this.titleLine = titleLine;
    this.titleText = titleText;
  }

  @NonNull
  public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through DataBindingUtil, which creates the binding
    // class mapped to that layout; the result is typed as this class.
    return ViewDataBinding.<BasicBottomSheetDialogBinding>inflateInternal(inflater, R.layout.basic_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasicBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BasicBottomSheetDialogBinding>inflateInternal(inflater, R.layout.basic_bottom_sheet_dialog, null, false, component);
  }

  public static BasicBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasicBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup pick the binding for this layout; the cast assumes the result
    // is this type.
    return (BasicBottomSheetDialogBinding)bind(component, view, R.layout.basic_bottom_sheet_dialog);
  }
}
