/*
 * Wraps the gender tab layout, whose RelativeLayout root holds a LinearLayout tab row and three
 * TextViews, in a binding of typed, final child references. Both inflate overloads inflate without
 * attaching, add the root to the parent if asked, and hand it to bind, which performs every
 * lookup. bind on its own also serves roots that were inflated elsewhere.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class MainTimeSaleGenderTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView manText;

  @NonNull
  public final TextView popupTextview;

  /**
   * Unlike the other three fields this one is a LinearLayout, so the element with ID
   * tab_gender_linear must be a LinearLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout tabGenderLinear;

  @NonNull
  public final TextView womanText;

  private MainTimeSaleGenderTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView manText, @NonNull TextView popupTextview,
      @NonNull LinearLayout tabGenderLinear, @NonNull TextView womanText) {
    this.rootView = rootView;
    this.manText = manText;
    this.popupTextview = popupTextview;
    this.tabGenderLinear = tabGenderLinear;
    this.womanText = womanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTimeSaleGenderTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTimeSaleGenderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // while still returning this layout's root, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.main_time_sale_gender_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTimeSaleGenderTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent child, and the ID left in id is
    // resolved to its resource name; a layout missing both man_text and woman_text therefore
    // reports man_text.
    missingId: {
      id = R.id.man_text;
      TextView manText = ViewBindings.findChildViewById(rootView, id);
      if (manText == null) {
        break missingId;
      }

      id = R.id.popup_textview;
      TextView popupTextview = ViewBindings.findChildViewById(rootView, id);
      if (popupTextview == null) {
        break missingId;
      }

      id = R.id.tab_gender_linear;
      LinearLayout tabGenderLinear = ViewBindings.findChildViewById(rootView, id);
      if (tabGenderLinear == null) {
        break missingId;
      }

      id = R.id.woman_text;
      TextView womanText = ViewBindings.findChildViewById(rootView, id);
      if (womanText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, matching the type getRoot
      // declares.
      return new MainTimeSaleGenderTabBinding((RelativeLayout) rootView, manText, popupTextview,
          tabGenderLinear, womanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
