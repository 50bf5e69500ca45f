/*
 * Wraps the quantity group layout: a RelativeLayout root holding a MaxHeightScrollView and a
 * LinearLayout item container. inflate creates the tree and calls bind, which finds the container
 * and scroll view by id and throws naming the first missing one. The root is exposed both through
 * getRoot and as rootContainer.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MaxHeightScrollView;

public final class ViewOptionQtyGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * The same object as rootView, taken from the root itself rather than looked up.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final MaxHeightScrollView scrollView;

  private ViewOptionQtyGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull RelativeLayout rootContainer,
      @NonNull MaxHeightScrollView scrollView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionQtyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout parameters; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionQtyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the addView below does the attaching, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_option_qty_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionQtyGroupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it names the view not found; if
    // item_container is absent, scrollView is never searched.
    missingId: {
      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root of another type throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.scrollView;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new ViewOptionQtyGroupBinding((RelativeLayout) rootView, itemContainer, rootContainer,
          scrollView);
    }
    // Reached only through a break; the resource name in package:type/name form goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
