/*
 * Holds typed references to the ten named views of the livecast_dialog layout beneath its
 * ConstraintLayout root. inflate builds the view tree and then always goes through bind. bind
 * looks up each view by id in a fixed order and either returns a fully populated binding or
 * throws, naming the first id it could not find. The constructor is private, so bind is the only
 * way to get an instance, and every field is set once there.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.video.view.component.BasicButtonView;

public final class LivecastDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three buttons are of the app's BasicButtonView type, so the lookups below cast to it
   * rather than to a platform Button.
   */
  @NonNull
  public final BasicButtonView cancelBtn;

  @NonNull
  public final BasicButtonView centerConfirmBtn;

  @NonNull
  public final BasicButtonView confirmBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final View line;

  @NonNull
  public final View marginView;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final ConstraintLayout nicknameEditLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private LivecastDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasicButtonView cancelBtn, @NonNull BasicButtonView centerConfirmBtn,
      @NonNull BasicButtonView confirmBtn, @NonNull TextView description, @NonNull View line,
      @NonNull View marginView, @NonNull EditText nicknameEdit,
      @NonNull ConstraintLayout nicknameEditLayout, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.centerConfirmBtn = centerConfirmBtn;
    this.confirmBtn = confirmBtn;
    this.description = description;
    this.line = line;
    this.marginView = marginView;
    this.nicknameEdit = nicknameEdit;
    this.nicknameEditLayout = nicknameEditLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LivecastDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivecastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout parameters from it without
    // adding the view; attaching happens next by hand. A null parent combined with attachToParent
    // true reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.livecast_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivecastDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the view that was missing. The first failure ends the block and later views are
    // never looked up.
    missingId: {
      id = R.id.cancel_btn;
      // findChildViewById returns null when no view with this id exists under rootView, which
      // sends control to the throw below.
      BasicButtonView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.center_confirm_btn;
      BasicButtonView centerConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerConfirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      BasicButtonView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.nickname_edit;
      EditText nicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEdit == null) {
        break missingId;
      }

      id = R.id.nickname_edit_layout;
      ConstraintLayout nicknameEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new LivecastDialogBinding((ConstraintLayout) rootView, cancelBtn, centerConfirmBtn,
          confirmBtn, description, line, marginView, nicknameEdit, nicknameEditLayout, title,
          titleLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing description view
    // yields a message ending in id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
