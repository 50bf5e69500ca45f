/*
 * View binding for the view_best_seller_gender_dialog layout, whose CardView root holds three text
 * tabs (all, men, women), each paired with a select image. inflate creates the tree detached, adds
 * it to the parent itself when asked, and then calls bind. bind finds the six children by id in
 * the order the fields are declared. A single missing view stops the search and raises a
 * NullPointerException naming that id, so callers get either a complete binding or none.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewBestSellerGenderDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to CardView, so the layout's root must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView genderTabAll;

  @NonNull
  public final ImageView genderTabAllSelect;

  @NonNull
  public final TextView genderTabMen;

  @NonNull
  public final ImageView genderTabMenSelect;

  @NonNull
  public final TextView genderTabWomen;

  @NonNull
  public final ImageView genderTabWomenSelect;

  /**
   * Private, so instances are made only through bind after every view has been found.
   */
  private ViewBestSellerGenderDialogBinding(@NonNull CardView rootView,
      @NonNull TextView genderTabAll, @NonNull ImageView genderTabAllSelect,
      @NonNull TextView genderTabMen, @NonNull ImageView genderTabMenSelect,
      @NonNull TextView genderTabWomen, @NonNull ImageView genderTabWomenSelect) {
    this.rootView = rootView;
    this.genderTabAll = genderTabAll;
    this.genderTabAllSelect = genderTabAllSelect;
    this.genderTabMen = genderTabMen;
    this.genderTabMenSelect = genderTabMenSelect;
    this.genderTabWomen = genderTabWomen;
    this.genderTabWomenSelect = genderTabWomenSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBestSellerGenderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBestSellerGenderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false makes the call
    // return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_best_seller_gender_dialog, parent, false);
    if (attachToParent) {
      // Only this branch uses parent, so a null parent works when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBestSellerGenderDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error below reports the exact view that failed.
    int id;
    missingId: {
      id = R.id.gender_tab_all;
      TextView genderTabAll = ViewBindings.findChildViewById(rootView, id);
      if (genderTabAll == null) {
        break missingId;
      }

      id = R.id.gender_tab_all_select;
      ImageView genderTabAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (genderTabAllSelect == null) {
        break missingId;
      }

      id = R.id.gender_tab_men;
      TextView genderTabMen = ViewBindings.findChildViewById(rootView, id);
      if (genderTabMen == null) {
        break missingId;
      }

      id = R.id.gender_tab_men_select;
      ImageView genderTabMenSelect = ViewBindings.findChildViewById(rootView, id);
      if (genderTabMenSelect == null) {
        break missingId;
      }

      id = R.id.gender_tab_women;
      TextView genderTabWomen = ViewBindings.findChildViewById(rootView, id);
      if (genderTabWomen == null) {
        break missingId;
      }

      id = R.id.gender_tab_women_select;
      ImageView genderTabWomenSelect = ViewBindings.findChildViewById(rootView, id);
      if (genderTabWomenSelect == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ViewBestSellerGenderDialogBinding((CardView) rootView, genderTabAll,
          genderTabAllSelect, genderTabMen, genderTabMenSelect, genderTabWomen,
          genderTabWomenSelect);
    }
    // For example, if gender_tab_men_select is absent, the first three lookups pass, id is left as
    // R.id.gender_tab_men_select, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
