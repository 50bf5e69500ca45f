/*
 * Binds the view_main_deal_title layout: two ImageViews for the arrow and icon and two TextViews
 * for ship-to and title, under a ConstraintLayout root. bind finds the four children by id in a
 * fixed order and throws a NullPointerException naming the first missing one. The inflate
 * overloads only create the hierarchy and, if asked, attach it before passing the root to bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainDealTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields use the plain framework ImageView and TextView types, so the layout's children
   * only need to be instances of those classes or their subclasses.
   */
  @NonNull
  public final ImageView mainDealArrow;

  @NonNull
  public final ImageView mainDealIcon;

  @NonNull
  public final TextView mainDealShipTo;

  @NonNull
  public final TextView mainDealTitle;

  private ViewMainDealTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainDealArrow, @NonNull ImageView mainDealIcon,
      @NonNull TextView mainDealShipTo, @NonNull TextView mainDealTitle) {
    this.rootView = rootView;
    this.mainDealArrow = mainDealArrow;
    this.mainDealIcon = mainDealIcon;
    this.mainDealShipTo = mainDealShipTo;
    this.mainDealTitle = mainDealTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainDealTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainDealTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added through
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.view_main_deal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainDealTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.main_deal_arrow;
      ImageView mainDealArrow = ViewBindings.findChildViewById(rootView, id);
      if (mainDealArrow == null) {
        break missingId;
      }

      id = R.id.main_deal_icon;
      ImageView mainDealIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainDealIcon == null) {
        break missingId;
      }

      id = R.id.main_deal_ship_to;
      TextView mainDealShipTo = ViewBindings.findChildViewById(rootView, id);
      if (mainDealShipTo == null) {
        break missingId;
      }

      // This is the last of the four lookups; reaching the return below means mainDealArrow,
      // mainDealIcon, mainDealShipTo and this view were all found.
      id = R.id.main_deal_title;
      TextView mainDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainDealTitle == null) {
        break missingId;
      }

      return new ViewMainDealTitleBinding((ConstraintLayout) rootView, mainDealArrow, mainDealIcon,
          mainDealShipTo, mainDealTitle);
    }
    // id is always one of the R.id constants set just before a break, so getResourceName has a
    // real resource to name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
