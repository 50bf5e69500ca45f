/*
 * Binds the layout shopping_view_push_dialog_type2, which has a RelativeLayout root, left and
 * right buttons, a content LinearLayout, an AutoResizableImageView and two text views for the
 * content title and text. It has the same view set and binding flow as the type3 binding in this
 * package but reads a different layout resource. The inflate overloads create the tree and
 * delegate to bind, which resolves each child in order and throws at the first one that is absent.
 * Because of that, a returned instance always has all six children set.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.qlibrary.ui.AutoResizableImageView;

public final class ShoppingViewPushDialogType2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btn_left, btn_right, tv_contentText and tv_contentTitle are the same resource ids that the
   * type1 dialog binding looks up.
   */
  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AutoResizableImageView ivContent;

  @NonNull
  public final TextView tvContentText;

  @NonNull
  public final TextView tvContentTitle;

  private ShoppingViewPushDialogType2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull LinearLayout contentLayout,
      @NonNull AutoResizableImageView ivContent, @NonNull TextView tvContentText,
      @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.contentLayout = contentLayout;
    this.ivContent = ivContent;
    this.tvContentText = tvContentText;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewPushDialogType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewPushDialogType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but not attaching lets the inflater create fitting layout params while
    // returning the layout's own root for bind; attaching is then done explicitly and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.shopping_view_push_dialog_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewPushDialogType2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it pointing at the view that was not
    // found.
    int id;
    missingId: {
      // The order is fixed, and the first null result ends the search; for example, with
      // content_layout absent, neither iv_content nor the text views are looked up.
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AutoResizableImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_contentText;
      TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      id = R.id.tv_contentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ShoppingViewPushDialogType2Binding((RelativeLayout) rootView, btnLeft, btnRight,
          contentLayout, ivContent, tvContentText, tvContentTitle);
    }
    // getResourceName turns the id into its full package:type/entry form, so a missing iv_content
    // produces a message ending with id/iv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
