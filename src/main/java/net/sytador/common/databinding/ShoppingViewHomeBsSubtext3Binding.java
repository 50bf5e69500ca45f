/*
 * Binds a layout rooted at a LinearLayout to three TextViews looked up by ID and kept in numbered
 * final fields. Construction goes only through bind, either directly on an existing view or after
 * one of the inflate overloads, so the three fields are set together or not at all.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewHomeBsSubtext3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeSubtext1;

  @NonNull
  public final TextView homeSubtext2;

  @NonNull
  public final TextView homeSubtext3;

  private ShoppingViewHomeBsSubtext3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView homeSubtext1, @NonNull TextView homeSubtext2,
      @NonNull TextView homeSubtext3) {
    this.rootView = rootView;
    this.homeSubtext1 = homeSubtext1;
    this.homeSubtext2 = homeSubtext2;
    this.homeSubtext3 = homeSubtext3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewHomeBsSubtext3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachment off, which the three-argument overload accepts since it
    // only touches parent when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewHomeBsSubtext3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_view_home_bs_subtext3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewHomeBsSubtext3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in numeric order; if home_subtext1 and home_subtext2 are found but home_subtext3
    // is not, id ends as R.id.home_subtext3 and the exception names it.
    missingId: {
      id = R.id.home_subtext1;
      TextView homeSubtext1 = ViewBindings.findChildViewById(rootView, id);
      if (homeSubtext1 == null) {
        break missingId;
      }

      id = R.id.home_subtext2;
      TextView homeSubtext2 = ViewBindings.findChildViewById(rootView, id);
      if (homeSubtext2 == null) {
        break missingId;
      }

      id = R.id.home_subtext3;
      TextView homeSubtext3 = ViewBindings.findChildViewById(rootView, id);
      if (homeSubtext3 == null) {
        break missingId;
      }

      // The root's class is checked only here, after all three children are found, so a wrong root
      // class and a missing child produce different exceptions.
      return new ShoppingViewHomeBsSubtext3Binding((LinearLayout) rootView, homeSubtext1,
          homeSubtext2, homeSubtext3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
