/*
 * Binds a popup layout rooted at a RelativeLayout to an ImageButton, a plain View and two
 * TextViews, found by ID and exposed as final fields. bind is the single route to an instance; the
 * inflate overloads only create the view tree and pass it on, so a popup missing any of the four
 * views throws before any field can be read.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewHeaderGuidePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton bestGuideHelpClose;

  /**
   * Typed as View, so any kind of widget carrying this ID satisfies the lookup; the other fields
   * require their exact class or a subclass.
   */
  @NonNull
  public final View bestGuideLine;

  @NonNull
  public final TextView textContents;

  @NonNull
  public final TextView textTitle;

  private ShoppingViewHeaderGuidePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton bestGuideHelpClose, @NonNull View bestGuideLine,
      @NonNull TextView textContents, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bestGuideHelpClose = bestGuideHelpClose;
    this.bestGuideLine = bestGuideLine;
    this.textContents = textContents;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewHeaderGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the returned root is
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewHeaderGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_view_header_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewHeaderGuidePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The block label lets every failed lookup jump to one shared error path; returning from
    // inside the block is the only way to skip the throw below.
    missingId: {
      id = R.id.best_guide_help_close;
      ImageButton bestGuideHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (bestGuideHelpClose == null) {
        break missingId;
      }

      id = R.id.best_guide_line;
      View bestGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bestGuideLine == null) {
        break missingId;
      }

      id = R.id.text_contents;
      TextView textContents = ViewBindings.findChildViewById(rootView, id);
      if (textContents == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ShoppingViewHeaderGuidePopupBinding((RelativeLayout) rootView, bestGuideHelpClose,
          bestGuideLine, textContents, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
