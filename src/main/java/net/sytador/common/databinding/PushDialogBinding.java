/*
 * Binds the push dialog layout, a LinearLayout root with a close ImageView and a RecyclerView,
 * into final typed fields. inflate inflates detached, adds the root to the parent when asked, and
 * hands it to bind. bind finds both children and throws with the missing child's resource name if
 * either is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class PushDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pushClose;

  @NonNull
  public final RecyclerView pushRecyclerView;

  private PushDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView pushClose,
      @NonNull RecyclerView pushRecyclerView) {
    this.rootView = rootView;
    this.pushClose = pushClose;
    this.pushRecyclerView = pushRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the dialog's LinearLayout itself; a true attachToParent
    // requires a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.push_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushDialogBinding bind(@NonNull View rootView) {
    int id;
    // The close button is looked up first, so a layout missing both children reports push_close.
    missingId: {
      id = R.id.push_close;
      ImageView pushClose = ViewBindings.findChildViewById(rootView, id);
      if (pushClose == null) {
        break missingId;
      }

      id = R.id.push_recycler_view;
      RecyclerView pushRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pushRecyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a LinearLayout for this cast,
      // matching the return type of getRoot.
      return new PushDialogBinding((LinearLayout) rootView, pushClose, pushRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
