/*
 * Inflates or wraps a list-row layout whose root is a LinearLayout holding one TextView, and
 * exposes that TextView as a final field. Both inflate overloads end in bind, the only place the
 * binding is constructed, so a layout lacking the text view fails when the binding is created
 * rather than on first use.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingUploadImageSelectListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectItemTextview;

  private ShoppingUploadImageSelectListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectItemTextview) {
    this.rootView = rootView;
    this.selectItemTextview = selectItemTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingUploadImageSelectListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingUploadImageSelectListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while refusing to attach lets the inflater size the root from the parent's
    // layout params; attaching is then done explicitly, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.shopping_upload_image_select_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingUploadImageSelectListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.select_item_textview;
      TextView selectItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectItemTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ShoppingUploadImageSelectListRowBinding((LinearLayout) rootView,
          selectItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
