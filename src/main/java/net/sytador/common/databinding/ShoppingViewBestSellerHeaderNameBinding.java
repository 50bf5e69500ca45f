/*
 * Binds a header layout rooted at a RelativeLayout to four TextViews and one LinearLayout
 * container, each found by ID and held in a final public field. Every inflate path routes through
 * bind, and the private constructor is reached only after all five lookups succeed, so every
 * instance has all five views present.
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

public final class ShoppingViewBestSellerHeaderNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView manText;

  @NonNull
  public final LinearLayout tabGenderLinear;

  @NonNull
  public final TextView womanText;

  private ShoppingViewBestSellerHeaderNameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allText, @NonNull TextView currentText, @NonNull TextView manText,
      @NonNull LinearLayout tabGenderLinear, @NonNull TextView womanText) {
    this.rootView = rootView;
    this.allText = allText;
    this.currentText = currentText;
    this.manText = manText;
    this.tabGenderLinear = tabGenderLinear;
    this.womanText = womanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewBestSellerHeaderNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout params from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewBestSellerHeaderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_view_best_seller_header_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewBestSellerHeaderNameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss: if all_text and current_text are
    // found but man_text is absent, id holds R.id.man_text, the last two lookups never run, and
    // the message names only that ID.
    missingId: {
      id = R.id.all_text;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.current_text;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.man_text;
      TextView manText = ViewBindings.findChildViewById(rootView, id);
      if (manText == null) {
        break missingId;
      }

      id = R.id.tab_gender_linear;
      // The lookup's result is cast to the declared type on assignment, so a view of another class
      // carrying this ID throws ClassCastException instead of being treated as missing.
      LinearLayout tabGenderLinear = ViewBindings.findChildViewById(rootView, id);
      if (tabGenderLinear == null) {
        break missingId;
      }

      id = R.id.woman_text;
      TextView womanText = ViewBindings.findChildViewById(rootView, id);
      if (womanText == null) {
        break missingId;
      }

      return new ShoppingViewBestSellerHeaderNameBinding((RelativeLayout) rootView, allText,
          currentText, manText, tabGenderLinear, womanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
