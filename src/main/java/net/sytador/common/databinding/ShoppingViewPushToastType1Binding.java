/*
 * Binds the layout shopping_view_push_toast_type1, which has a RelativeLayout root and title and
 * content text views. bind exposes the root twice, as the private root returned by getRoot and as
 * the public field rootView, and both hold the same object. Only the two text views are looked up,
 * and bind throws at the first one that is missing.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewPushToastType1Binding implements ViewBinding {
  /**
   * Returned by getRoot and set from the same view as rootView.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Public alias of the root, so callers can reach the root RelativeLayout without calling
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ShoppingViewPushToastType1Binding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.root = root;
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShoppingViewPushToastType1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewPushToastType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below attaches the root when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.shopping_view_push_toast_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewPushToastType1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-RelativeLayout root fails here with
      // ClassCastException, ahead of any missing-view check.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      // If tv_content is missing, id stays R.id.tv_content and tv_title is never searched.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same view is passed as both root and rootView.
      return new ShoppingViewPushToastType1Binding((RelativeLayout) rootView, rootView2, tvContent,
          tvTitle);
    }
    // Resolves the failed id to its full resource name, for example one ending with id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
