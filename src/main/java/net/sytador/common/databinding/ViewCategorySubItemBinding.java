/*
 * Wraps the view_category_sub_item layout, whose LinearLayout root holds one title TextView, and
 * exposes that TextView as a field. inflate creates the tree and delegates to bind. bind locates
 * the title by ID and throws an exception rather than returning a partly filled binding.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewCategorySubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryItemTitle;

  private ViewCategorySubItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryItemTitle) {
    this.rootView = rootView;
    this.categoryItemTitle = categoryItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorySubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attachment, so the root's
    // layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorySubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorySubItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that the failure path below can name this view in its
      // message.
      id = R.id.category_item_title;
      TextView categoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemTitle == null) {
        break missingId;
      }

      return new ViewCategorySubItemBinding((LinearLayout) rootView, categoryItemTitle);
    }
    // Converts the saved numeric ID into its resource name, which is appended to the fixed message
    // text before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
