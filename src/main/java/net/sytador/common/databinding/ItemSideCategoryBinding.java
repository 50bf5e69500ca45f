/*
 * Binds the item_side_category layout, a ConstraintLayout root that holds an image and a title.
 * inflate creates the root and passes it to bind. bind finds the image and then the title by id,
 * and throws with the first one it cannot find. Otherwise it returns a binding that holds the root
 * and both views.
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

public final class ItemSideCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sideCategoryImage;

  @NonNull
  public final TextView sideCategoryTitle;

  private ItemSideCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sideCategoryImage, @NonNull TextView sideCategoryTitle) {
    this.rootView = rootView;
    this.sideCategoryImage = sideCategoryImage;
    this.sideCategoryTitle = sideCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs; attaching to parent, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.item_side_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If side_category_image is absent, the break happens with id still set to
    // R.id.side_category_image, so the title lookup is skipped and only the image id is reported.
    missingId: {
      id = R.id.side_category_image;
      ImageView sideCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (sideCategoryImage == null) {
        break missingId;
      }

      id = R.id.side_category_title;
      TextView sideCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (sideCategoryTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrongly typed root that is also
      // missing a child reports the missing id rather than a ClassCastException.
      return new ItemSideCategoryBinding((ConstraintLayout) rootView, sideCategoryImage,
          sideCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
