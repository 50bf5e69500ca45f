/*
 * Binds the item_keyword_sub_tab layout, a RelativeLayout root with one ImageView and two
 * TextViews, to typed fields. Both inflate overloads route through bind, which looks up
 * img_selectbar, tab_count and tab_title in that order. It builds the binding only when all three
 * exist, and otherwise throws with the first missing id's resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemKeywordSubTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelectbar;

  @NonNull
  public final TextView tabCount;

  @NonNull
  public final TextView tabTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null
   * check.
   */
  private ItemKeywordSubTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSelectbar, @NonNull TextView tabCount, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.imgSelectbar = imgSelectbar;
    this.tabCount = tabCount;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root. addView below does any
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_keyword_sub_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordSubTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // For example, with tab_count absent, id holds R.id.tab_count when the break fires, tab_title
    // is never looked up, and the message names tab_count.
    missingId: {
      id = R.id.img_selectbar;
      ImageView imgSelectbar = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectbar == null) {
        break missingId;
      }

      id = R.id.tab_count;
      TextView tabCount = ViewBindings.findChildViewById(rootView, id);
      if (tabCount == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other type throws ClassCastException.
      return new ItemKeywordSubTabBinding((RelativeLayout) rootView, imgSelectbar, tabCount,
          tabTitle);
    }
    // Resolves the failed id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
