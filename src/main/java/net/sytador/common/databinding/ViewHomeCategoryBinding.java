/*
 * Wraps an inflated category row so that its arrow icon, category icon and title are reached
 * through typed fields instead of repeated id lookups. Callers either inflate the row layout
 * through one of the inflate overloads, which both end in bind, or pass an already inflated view
 * to bind directly. bind checks that all three required children exist before building the
 * instance. The fields are final and set once in the private constructor, so a binding stays tied
 * to the view tree it was built from.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mainCategoryArrow;

  @NonNull
  public final AppCompatImageView mainCategoryIcon;

  @NonNull
  public final AppCompatTextView mainCategoryTitle;

  /**
   * Private so that instances come only from bind, after every child has been found and is
   * non-null.
   */
  private ViewHomeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mainCategoryArrow, @NonNull AppCompatImageView mainCategoryIcon,
      @NonNull AppCompatTextView mainCategoryTitle) {
    this.rootView = rootView;
    this.mainCategoryArrow = mainCategoryArrow;
    this.mainCategoryIcon = mainCategoryIcon;
    this.mainCategoryTitle = mainCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false defers attaching to the
    // line below; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id naming it.
    int id;
    missingId: {
      id = R.id.main_category_arrow;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches, so a misnamed or removed id ends in the exception below.
      AppCompatImageView mainCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryArrow == null) {
        break missingId;
      }

      id = R.id.main_category_icon;
      AppCompatImageView mainCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryIcon == null) {
        break missingId;
      }

      id = R.id.main_category_title;
      AppCompatTextView mainCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ViewHomeCategoryBinding((ConstraintLayout) rootView, mainCategoryArrow,
          mainCategoryIcon, mainCategoryTitle);
    }
    // Turns the numeric id into its resource name so that the message says which view is absent,
    // for example the arrow's id when the arrow is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
