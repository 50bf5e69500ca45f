/*
 * Gives typed access to the badge, divider and title views of the qbox_title_item_view layout,
 * whose root is a RelativeLayout. Inflation passes the new root to bind, which requires all three
 * views and throws a NullPointerException naming the first one missing.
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

public final class QboxTitleItemViewBinding implements ViewBinding {
  /**
   * Layout root, cast from bind's argument and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qboxMenuBadge;

  @NonNull
  public final View qboxMenuDivider;

  @NonNull
  public final TextView qboxMenuTitle;

  private QboxTitleItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qboxMenuBadge, @NonNull View qboxMenuDivider,
      @NonNull TextView qboxMenuTitle) {
    this.rootView = rootView;
    this.qboxMenuBadge = qboxMenuBadge;
    this.qboxMenuDivider = qboxMenuDivider;
    this.qboxMenuTitle = qboxMenuTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QboxTitleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QboxTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects; when
    // attaching is asked for, parent must be non-null.
    View root = inflater.inflate(R.layout.qbox_title_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QboxTitleItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.qbox_menu_badge;
      TextView qboxMenuBadge = ViewBindings.findChildViewById(rootView, id);
      if (qboxMenuBadge == null) {
        break missingId;
      }

      id = R.id.qbox_menu_divider;
      View qboxMenuDivider = ViewBindings.findChildViewById(rootView, id);
      if (qboxMenuDivider == null) {
        break missingId;
      }

      id = R.id.qbox_menu_title;
      TextView qboxMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (qboxMenuTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new QboxTitleItemViewBinding((RelativeLayout) rootView, qboxMenuBadge, qboxMenuDivider,
          qboxMenuTitle);
    }
    // For example, a layout without qbox_menu_divider yields a message ending in
    // <package>:id/qbox_menu_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
