/*
 * Binds the view_search_ackeyword_brand layout, exposing its arrow and brand image views and its
 * title text. inflate builds the layout and passes its root to bind. bind resolves the three
 * children in a fixed order and returns the holder only when all exist; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ViewSearchAckeywordBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The arrow and the brand image share the type ImageView and are told apart only by their ids in
   * bind.
   */
  @NonNull
  public final ImageView searchAckeywordArrow;

  @NonNull
  public final ImageView searchAckeywordBrandImage;

  @NonNull
  public final TextView searchAckeywordTitle;

  private ViewSearchAckeywordBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchAckeywordArrow, @NonNull ImageView searchAckeywordBrandImage,
      @NonNull TextView searchAckeywordTitle) {
    this.rootView = rootView;
    this.searchAckeywordArrow = searchAckeywordArrow;
    this.searchAckeywordBrandImage = searchAckeywordBrandImage;
    this.searchAckeywordTitle = searchAckeywordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchAckeywordBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchAckeywordBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_ackeyword_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchAckeywordBrandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both the arrow and the title are missing, the error names the arrow
      // id.
      id = R.id.search_ackeyword_arrow;
      ImageView searchAckeywordArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchAckeywordArrow == null) {
        break missingId;
      }

      id = R.id.search_ackeyword_brand_image;
      ImageView searchAckeywordBrandImage = ViewBindings.findChildViewById(rootView, id);
      if (searchAckeywordBrandImage == null) {
        break missingId;
      }

      id = R.id.search_ackeyword_title;
      TextView searchAckeywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchAckeywordTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups passed.
      return new ViewSearchAckeywordBrandBinding((ConstraintLayout) rootView, searchAckeywordArrow,
          searchAckeywordBrandImage, searchAckeywordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
