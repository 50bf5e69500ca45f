/*
 * Holds typed references to the views of the comm_activity_qrcode layout: a RelativeLayout root
 * and eight required children, one of them a ViewfinderView. Callers either inflate the layout
 * with one of the two inflate methods or pass an already inflated view to bind. Both paths end in
 * bind, which looks up every child by id before it calls the private constructor. A returned
 * binding therefore has every field set, and an absent view makes bind throw instead of returning.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.zxing.ViewfinderView;

public final class CommActivityQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAlbum;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already passed
   * its null check there.
   */
  private CommActivityQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAlbum,
      @NonNull ImageButton cancelButton, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout loadingView, @NonNull FrameLayout previewContainer,
      @NonNull TextView titleText, @NonNull TextView tvMsg, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.cancelButton = cancelButton;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.previewContainer = previewContainer;
    this.titleText = titleText;
    this.tvMsg = tvMsg;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search the wrong view. The parent is still
    // passed so the root's layout params are built for it. Attaching is done by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.comm_activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the break leaves it unchanged, so after the labeled block
    // it holds the id of the first missing view, in the order listed here.
    missingId: {
      id = R.id.btnAlbum;
      ImageView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CommActivityQrcodeBinding((RelativeLayout) rootView, btnAlbum, cancelButton,
          headerLayout, loadingView, previewContainer, titleText, tvMsg, viewfinderView);
    }
    // Example: if every lookup through titleText succeeds but tvMsg is absent, id is R.id.tvMsg
    // and the message ends with a resource name of the form package:id/tvMsg. viewfinder_view is
    // never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
