/*
 * Binds the search_filter_classification_view layout, exposing its classification list, the scroll
 * view around it, a title and a top divider. inflate creates the tree without attaching it, adds
 * it to the parent only on request, and then calls bind. bind resolves the four children in a
 * fixed order and throws on the first one missing, so a returned binding always has every field
 * set.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

/**
 * Gives callers direct references to the classification list views, so they avoid repeated lookups
 * after inflation.
 */
public final class SearchFilterClassificationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView classificationListScrollView;

  @NonNull
  public final LinearLayout classificationListView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  private SearchFilterClassificationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView classificationListScrollView,
      @NonNull LinearLayout classificationListView, @NonNull TextView titleText,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.classificationListScrollView = classificationListScrollView;
    this.classificationListView = classificationListView;
    this.titleText = titleText;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterClassificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root is left unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterClassificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; the optional
    // attach happens separately below.
    View root = inflater.inflate(R.layout.search_filter_classification_view, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterClassificationViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A failed lookup jumps past the return to the error path with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.classification_list_scroll_view;
      HorizontalScrollView classificationListScrollView = ViewBindings.findChildViewById(rootView, id);
      if (classificationListScrollView == null) {
        break missingId;
      }

      id = R.id.classification_list_view;
      LinearLayout classificationListView = ViewBindings.findChildViewById(rootView, id);
      if (classificationListView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new SearchFilterClassificationViewBinding((ConstraintLayout) rootView,
          classificationListScrollView, classificationListView, titleText, topDivider);
    }
    // Reports the id by resource name, which is easier to trace to the layout than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
