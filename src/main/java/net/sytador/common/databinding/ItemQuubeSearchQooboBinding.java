/*
 * Produces the binding for one search result card. inflate builds the tree and hands it to bind,
 * which requires each child in a fixed order and otherwise throws a NullPointerException naming
 * the first id it could not find. The constructor is private, so bind is the only way to obtain an
 * instance, and every public field is non-null once it returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.ImageTextView;

/**
 * Binds R.layout.item_quube_search_qoobo, a CardView root with five required children, two of them
 * custom views from net.sytador.common.views.
 */
public final class ItemQuubeSearchQooboBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout searchQooboContainer;

  @NonNull
  public final ImageView searchQooboItemImage;

  @NonNull
  public final CellItemTextView searchQooboItemPrice;

  @NonNull
  public final ImageTextView searchQooboItemTitle;

  @NonNull
  public final TextView searchQooboItemWisfarm;

  private ItemQuubeSearchQooboBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout searchQooboContainer, @NonNull ImageView searchQooboItemImage,
      @NonNull CellItemTextView searchQooboItemPrice, @NonNull ImageTextView searchQooboItemTitle,
      @NonNull TextView searchQooboItemWisfarm) {
    this.rootView = rootView;
    this.searchQooboContainer = searchQooboContainer;
    this.searchQooboItemImage = searchQooboItemImage;
    this.searchQooboItemPrice = searchQooboItemPrice;
    this.searchQooboItemTitle = searchQooboItemTitle;
    this.searchQooboItemWisfarm = searchQooboItemWisfarm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuubeSearchQooboBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the card detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuubeSearchQooboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_quube_search_qoobo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuubeSearchQooboBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.search_qoobo_container;
      ConstraintLayout searchQooboContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboContainer == null) {
        break missingId;
      }

      id = R.id.search_qoobo_item_Image;
      ImageView searchQooboItemImage = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboItemImage == null) {
        break missingId;
      }

      id = R.id.search_qoobo_item_price;
      // The generic lookup casts to CellItemTextView here. A layout view of another type with this
      // id therefore throws ClassCastException rather than the missing-view NullPointerException.
      CellItemTextView searchQooboItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboItemPrice == null) {
        break missingId;
      }

      id = R.id.search_qoobo_item_title;
      ImageTextView searchQooboItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboItemTitle == null) {
        break missingId;
      }

      // Last of five lookups. If, say, only this view and the image are missing, the message names
      // search_qoobo_item_Image, since lookups stop at the first miss.
      id = R.id.search_qoobo_item_wisfarm;
      TextView searchQooboItemWisfarm = ViewBindings.findChildViewById(rootView, id);
      if (searchQooboItemWisfarm == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemQuubeSearchQooboBinding((CardView) rootView, searchQooboContainer,
          searchQooboItemImage, searchQooboItemPrice, searchQooboItemTitle, searchQooboItemWisfarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
