/*
 * Binds item_search_tag, a ConstraintLayout root with an ImageButton, a LinearLayout, a
 * HorizontalScrollView and a plain View, each found by id. inflate produces the root and hands it
 * to bind. bind checks the four ids in order and builds the binding only when every one is
 * present; otherwise it throws, naming the first missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemSearchTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton resetTagBtn;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final HorizontalScrollView tagScroll;

  /**
   * underLine is typed as a plain View, so only View methods are available through it without a
   * cast.
   */
  @NonNull
  public final View underLine;

  private ItemSearchTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton resetTagBtn, @NonNull LinearLayout tagLayout,
      @NonNull HorizontalScrollView tagScroll, @NonNull View underLine) {
    this.rootView = rootView;
    this.resetTagBtn = resetTagBtn;
    this.tagLayout = tagLayout;
    this.tagScroll = tagScroll;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params, and the root is attached only below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // On the first null the block is left with id set to the failing id. If reset_tag_btn and
    // tag_scroll are both absent, only reset_tag_btn is reported, because checking stops there.
    missingId: {
      id = R.id.reset_tag_btn;
      ImageButton resetTagBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetTagBtn == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_scroll;
      HorizontalScrollView tagScroll = ViewBindings.findChildViewById(rootView, id);
      if (tagScroll == null) {
        break missingId;
      }

      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; the cast needs a ConstraintLayout root.
      return new ItemSearchTagBinding((ConstraintLayout) rootView, resetTagBtn, tagLayout,
          tagScroll, underLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
