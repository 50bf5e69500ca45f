/*
 * Binds the layout shopping_view_push_toast_type2, which has a RelativeLayout root, an
 * AutoResizableImageView and title and content text views. As in the type1 toast binding, the root
 * is stored twice: privately for getRoot and publicly as rootView, both holding the same object.
 * inflate builds the tree and calls bind, which looks up the three children in order and throws at
 * the first one that is missing.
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

public final class ShoppingViewPushToastType2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AutoResizableImageView ivContent;

  /**
   * Public alias of the root; it is not looked up by id but taken from the view that bind
   * receives.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ShoppingViewPushToastType2Binding(@NonNull RelativeLayout root,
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
  public static ShoppingViewPushToastType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewPushToastType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shopping_view_push_toast_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewPushToastType2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that the exception can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_content;
      // This is looked up before the root is cast, so a missing iv_content is reported as a
      // missing view even if the root is not a RelativeLayout.
      AutoResizableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // No lookup: the root itself becomes rootView, and the cast throws ClassCastException for
      // any other root type.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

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

      // Passes the same root view as both the getRoot target and the public rootView field.
      return new ShoppingViewPushToastType2Binding((RelativeLayout) rootView, ivContent, rootView2,
          tvContent, tvTitle);
    }
    // For example, a missing tv_title produces a message ending with id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
