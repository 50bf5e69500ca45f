/*
 * Binds the support_live10_install_dialog layout, rooted at a LinearLayout, to a download Button
 * and a close ImageButton. inflate builds the tree and calls bind, which requires both ids and
 * throws naming the first absent one.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class SupportLive10InstallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button live10Download;

  @NonNull
  public final ImageButton live10SupportDialogClose;

  private SupportLive10InstallDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button live10Download, @NonNull ImageButton live10SupportDialogClose) {
    this.rootView = rootView;
    this.live10Download = live10Download;
    this.live10SupportDialogClose = live10SupportDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportLive10InstallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportLive10InstallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.support_live10_install_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportLive10InstallDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Two lookups in order; if live10_download is absent the close button is never searched, and
    // the message names live10_download.
    missingId: {
      id = R.id.live10_download;
      Button live10Download = ViewBindings.findChildViewById(rootView, id);
      if (live10Download == null) {
        break missingId;
      }

      id = R.id.live10_support_dialog_close;
      ImageButton live10SupportDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (live10SupportDialogClose == null) {
        break missingId;
      }

      // Reached only with both views found; the root must be a LinearLayout for this cast.
      return new SupportLive10InstallDialogBinding((LinearLayout) rootView, live10Download,
          live10SupportDialogClose);
    }
    // getResourceName yields the full package:id/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
