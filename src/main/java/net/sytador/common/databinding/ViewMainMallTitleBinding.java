/*
 * Binds view_main_mall_title, a LinearLayout root with two ImageViews, a RecyclerView and two
 * TextViews, to public final fields. inflate always routes through bind, which finds the five
 * children in sequence and throws NullPointerException with the resource name of the first absent
 * one. getRoot returns the LinearLayout for adding to a container.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainMallTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainArrow;

  /**
   * Only the RecyclerView reference is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mainExpressRecyclerView;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final TextView mainShipTo;

  @NonNull
  public final TextView mainTitle;

  private ViewMainMallTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mainArrow,
      @NonNull RecyclerView mainExpressRecyclerView, @NonNull ImageView mainIcon,
      @NonNull TextView mainShipTo, @NonNull TextView mainTitle) {
    this.rootView = rootView;
    this.mainArrow = mainArrow;
    this.mainExpressRecyclerView = mainExpressRecyclerView;
    this.mainIcon = mainIcon;
    this.mainShipTo = mainShipTo;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainMallTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainMallTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent's layout params apply without attaching. A
    // true attachToParent then adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_main_mall_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainMallTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each lookup so that a break reports the missing child. With main_arrow
    // present but main_express_recycler_view absent, the message names main_express_recycler_view
    // and the last three lookups are skipped.
    missingId: {
      id = R.id.main_arrow;
      ImageView mainArrow = ViewBindings.findChildViewById(rootView, id);
      if (mainArrow == null) {
        break missingId;
      }

      id = R.id.main_express_recycler_view;
      RecyclerView mainExpressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainExpressRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_icon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.main_ship_to;
      TextView mainShipTo = ViewBindings.findChildViewById(rootView, id);
      if (mainShipTo == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new ViewMainMallTitleBinding((LinearLayout) rootView, mainArrow,
          mainExpressRecyclerView, mainIcon, mainShipTo, mainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
