/*
 * Binds the item_side_main_service layout: a RelativeLayout root holding a text view and two
 * divider views. bind looks up bottom_divider, text_view and top_divider in that order. If one is
 * missing, it throws with that view's resource name. Otherwise it returns a binding whose final
 * fields hold those three views and the root.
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

public final class ItemSideMainServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both dividers are bound as plain View, so any view class satisfies their lookups; only
   * text_view has to be a TextView.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View topDivider;

  private ItemSideMainServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView textView, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.textView = textView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideMainServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideMainServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, is the view passed to bind.
    View root = inflater.inflate(R.layout.item_side_main_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideMainServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, with both dividers missing, id equals R.id.bottom_divider at the first break,
    // so top_divider is never checked and only bottom_divider appears in the message.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new ItemSideMainServiceBinding((RelativeLayout) rootView, bottomDivider, textView,
          topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
