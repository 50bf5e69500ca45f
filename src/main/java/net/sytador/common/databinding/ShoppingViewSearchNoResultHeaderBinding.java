/*
 * Gives typed access to the title and message text views of the
 * shopping_view_search_no_result_header layout. Both inflate overloads build the tree detached,
 * attach it only on request, and pass the root to bind. bind checks each required child in turn
 * and fails with the first absent id.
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

public final class ShoppingViewSearchNoResultHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noResultListTitle;

  @NonNull
  public final TextView noResultMsgText;

  private ShoppingViewSearchNoResultHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noResultListTitle, @NonNull TextView noResultMsgText) {
    this.rootView = rootView;
    this.noResultListTitle = noResultListTitle;
    this.noResultMsgText = noResultMsgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewSearchNoResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewSearchNoResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even with a parent, so the inflater returns the header root
    // itself; the parent only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.shopping_view_search_no_result_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewSearchNoResultHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      id = R.id.no_result_list_title;
      TextView noResultListTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultListTitle == null) {
        break missingId;
      }

      id = R.id.no_result_msg_text;
      TextView noResultMsgText = ViewBindings.findChildViewById(rootView, id);
      if (noResultMsgText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a wrong root type shows
      // as ClassCastException rather than as a missing-id message.
      return new ShoppingViewSearchNoResultHeaderBinding((RelativeLayout) rootView,
          noResultListTitle, noResultMsgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
