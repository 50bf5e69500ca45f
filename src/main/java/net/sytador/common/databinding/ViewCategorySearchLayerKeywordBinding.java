/*
 * Gives typed access to the divider, number text and title text of the
 * view_category_search_layer_keyword layout. inflate loads the layout and passes the root to bind.
 * bind looks up the three required ids in order and builds the binding only when all are present;
 * getRoot returns the ConstraintLayout root.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewCategorySearchLayerKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View keywordDivider;

  @NonNull
  public final TextView keywordNumber;

  @NonNull
  public final TextView keywordTitle;

  private ViewCategorySearchLayerKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View keywordDivider, @NonNull TextView keywordNumber,
      @NonNull TextView keywordTitle) {
    this.rootView = rootView;
    this.keywordDivider = keywordDivider;
    this.keywordNumber = keywordNumber;
    this.keywordTitle = keywordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySearchLayerKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySearchLayerKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root. parent only supplies layout params
    // unless attachToParent triggers addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_category_search_layer_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySearchLayerKeywordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // keyword_divider is found as a plain View, so any view class with this id is accepted. The
      // two TextView lookups below throw ClassCastException on a mismatched class.
      id = R.id.keyword_divider;
      View keywordDivider = ViewBindings.findChildViewById(rootView, id);
      if (keywordDivider == null) {
        break missingId;
      }

      id = R.id.keyword_number;
      TextView keywordNumber = ViewBindings.findChildViewById(rootView, id);
      if (keywordNumber == null) {
        break missingId;
      }

      id = R.id.keyword_title;
      TextView keywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (keywordTitle == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ViewCategorySearchLayerKeywordBinding((ConstraintLayout) rootView, keywordDivider,
          keywordNumber, keywordTitle);
    }
    // For example, if keyword_divider is found but keyword_number is missing, id is still
    // R.id.keyword_number, and keyword_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
