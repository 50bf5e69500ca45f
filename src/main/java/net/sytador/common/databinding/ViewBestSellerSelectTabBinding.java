/*
 * View binding for view_best_seller_select_tab, exposing a gender LinearLayout, its all, female
 * and male labels, and a ship-to label under a ConstraintLayout root. inflate uses the parent for
 * layout params but leaves the view unattached, attaches it by hand if asked, and passes the new
 * view to bind. bind resolves the five ids in order and builds the binding only after that. On the
 * first failed lookup it leaves the labelled block and throws a NullPointerException carrying that
 * id's resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewBestSellerSelectTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout selectTabGender;

  @NonNull
  public final TextView selectTabGenderAll;

  @NonNull
  public final TextView selectTabGenderFemale;

  @NonNull
  public final TextView selectTabGenderMale;

  @NonNull
  public final TextView selectTabShipTo;

  /**
   * Private: bind is the only place a binding is created, after every view has been checked.
   */
  private ViewBestSellerSelectTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout selectTabGender, @NonNull TextView selectTabGenderAll,
      @NonNull TextView selectTabGenderFemale, @NonNull TextView selectTabGenderMale,
      @NonNull TextView selectTabShipTo) {
    this.rootView = rootView;
    this.selectTabGender = selectTabGender;
    this.selectTabGenderAll = selectTabGenderAll;
    this.selectTabGenderFemale = selectTabGenderFemale;
    this.selectTabGenderMale = selectTabGenderMale;
    this.selectTabShipTo = selectTabShipTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBestSellerSelectTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBestSellerSelectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind below sees the layout's own
    // root.
    View root = inflater.inflate(R.layout.view_best_seller_select_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBestSellerSelectTabBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.select_tab_gender;
      // findChildViewById searches beneath rootView and returns null when the id is absent, which
      // each check turns into a break.
      LinearLayout selectTabGender = ViewBindings.findChildViewById(rootView, id);
      if (selectTabGender == null) {
        break missingId;
      }

      id = R.id.select_tab_gender_all;
      TextView selectTabGenderAll = ViewBindings.findChildViewById(rootView, id);
      if (selectTabGenderAll == null) {
        break missingId;
      }

      id = R.id.select_tab_gender_female;
      TextView selectTabGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (selectTabGenderFemale == null) {
        break missingId;
      }

      id = R.id.select_tab_gender_male;
      TextView selectTabGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (selectTabGenderMale == null) {
        break missingId;
      }

      id = R.id.select_tab_ship_to;
      TextView selectTabShipTo = ViewBindings.findChildViewById(rootView, id);
      if (selectTabShipTo == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ViewBestSellerSelectTabBinding((ConstraintLayout) rootView, selectTabGender,
          selectTabGenderAll, selectTabGenderFemale, selectTabGenderMale, selectTabShipTo);
    }
    // For example, a tree that lacks select_tab_ship_to passes four lookups, and id is
    // R.id.select_tab_ship_to when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
