/*
 * Gives typed access to the four required views of the qbox_setting_promotion_dialog layout: two
 * buttons and two text views under a LinearLayout root. The inflate methods create the layout and
 * pass its root to bind. bind checks each view in turn and throws a NullPointerException naming
 * the first absent id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class QboxSettingPromotionDialogBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot; bind casts its argument to LinearLayout to set
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPromotionCancel;

  @NonNull
  public final Button btnPromotionOk;

  @NonNull
  public final TextView txtPromotionDialogDesc;

  @NonNull
  public final TextView txtPromotionDialogTitle;

  /**
   * Private, so instances only come from bind after all four lookups succeed.
   */
  private QboxSettingPromotionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPromotionCancel, @NonNull Button btnPromotionOk,
      @NonNull TextView txtPromotionDialogDesc, @NonNull TextView txtPromotionDialogTitle) {
    this.rootView = rootView;
    this.btnPromotionCancel = btnPromotionCancel;
    this.btnPromotionOk = btnPromotionOk;
    this.txtPromotionDialogDesc = txtPromotionDialogDesc;
    this.txtPromotionDialogTitle = txtPromotionDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QboxSettingPromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QboxSettingPromotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent; attaching,
    // when asked for, is done just below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.qbox_setting_promotion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QboxSettingPromotionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path after this block, with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.btn_promotion_cancel;
      Button btnPromotionCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPromotionCancel == null) {
        break missingId;
      }

      id = R.id.btn_promotion_ok;
      Button btnPromotionOk = ViewBindings.findChildViewById(rootView, id);
      if (btnPromotionOk == null) {
        break missingId;
      }

      id = R.id.txt_promotion_dialog_desc;
      TextView txtPromotionDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPromotionDialogDesc == null) {
        break missingId;
      }

      id = R.id.txt_promotion_dialog_title;
      TextView txtPromotionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPromotionDialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new QboxSettingPromotionDialogBinding((LinearLayout) rootView, btnPromotionCancel,
          btnPromotionOk, txtPromotionDialogDesc, txtPromotionDialogTitle);
    }
    // The id becomes a package:type/entry name; a missing OK button gives a message ending in
    // <package>:id/btn_promotion_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
