/*
 * Gives typed access to the image, content and title views of the shopping_view_push_toast_type3
 * layout. Both inflate overloads build the view tree without attaching it, add it to a parent only
 * when asked, and then hand the root to bind. bind looks up each required child in turn. It builds
 * the binding when all are present and otherwise throws, naming the first absent id. The class
 * holds no state beyond these view references.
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
import net.sytador.qlibrary.ui.AutoResizableImageView;

public final class ShoppingViewPushToastType3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AutoResizableImageView ivContent;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ShoppingViewPushToastType3Binding(@NonNull RelativeLayout root,
      @NonNull AutoResizableImageView ivContent, @NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivContent = ivContent;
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
  public static ShoppingViewPushToastType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewPushToastType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, while
    // the parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.shopping_view_push_toast_type3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument inflate
      // passes false, so it never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewPushToastType3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      id = R.id.iv_content;
      AutoResizableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs before the
      // last two lookups, so that error wins over a missing tv_content or tv_title.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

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

      return new ShoppingViewPushToastType3Binding((RelativeLayout) rootView, ivContent,
          rootView_, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id that was absent, so for a missing
    // tv_title it ends with id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
