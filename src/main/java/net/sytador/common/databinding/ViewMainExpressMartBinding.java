/*
 * Binds the view_main_express_mart layout, a LinearLayout root holding an icon ImageView, a
 * RecyclerView and a title TextView. inflate builds the hierarchy and calls bind, which finds the
 * three children by id in a fixed order. bind either returns an immutable holder or throws a
 * NullPointerException with the resource name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainExpressMartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainExpressIcon;

  /**
   * The binding only stores the RecyclerView; nothing in bind sets it up.
   */
  @NonNull
  public final RecyclerView mainExpressRecyclerView;

  @NonNull
  public final TextView mainExpressTitle;

  private ViewMainExpressMartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainExpressIcon, @NonNull RecyclerView mainExpressRecyclerView,
      @NonNull TextView mainExpressTitle) {
    this.rootView = rootView;
    this.mainExpressIcon = mainExpressIcon;
    this.mainExpressRecyclerView = mainExpressRecyclerView;
    this.mainExpressTitle = mainExpressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainExpressMartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainExpressMartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_express_mart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainExpressMartBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.main_express_icon;
      ImageView mainExpressIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainExpressIcon == null) {
        break missingId;
      }

      // Checked after the icon, so when both are missing the exception names main_express_icon.
      id = R.id.main_express_recycler_view;
      RecyclerView mainExpressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainExpressRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_express_title;
      TextView mainExpressTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainExpressTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast requires a LinearLayout root.
      return new ViewMainExpressMartBinding((LinearLayout) rootView, mainExpressIcon,
          mainExpressRecyclerView, mainExpressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
