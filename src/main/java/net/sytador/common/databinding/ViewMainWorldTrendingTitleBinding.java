/*
 * Binds the view_main_world_trending_title layout, whose ConstraintLayout root holds one required
 * AppCompatTextView; inflate builds the tree and passes its root to bind, which finds the title by
 * id and wraps both in a new binding, or throws if the title is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainWorldTrendingTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mainWorldTrendingTitle;

  private ViewMainWorldTrendingTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mainWorldTrendingTitle) {
    this.rootView = rootView;
    this.mainWorldTrendingTitle = mainWorldTrendingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainWorldTrendingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainWorldTrendingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent only supplies layout params; attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_main_world_trending_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainWorldTrendingTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // With a single lookup, a failure here always reports main_world_trending_title.
      id = R.id.main_world_trending_title;
      AppCompatTextView mainWorldTrendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainWorldTrendingTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException before a binding exists.
      return new ViewMainWorldTrendingTitleBinding((ConstraintLayout) rootView,
          mainWorldTrendingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
