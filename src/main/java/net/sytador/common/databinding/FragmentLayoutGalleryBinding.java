/*
 * Binds the fragment_layout_gallery layout: its root RelativeLayout plus two TextViews, an
 * ObservableRecyclerView and a nested RelativeLayout, each looked up by id once so callers use
 * fields instead of findViewById. The inflate overloads create the tree unattached, optionally add
 * it to a parent, and call bind, which returns a complete binding or throws with the first missing
 * id's resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.shopping.main.ObservableRecyclerView;

public final class FragmentLayoutGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView noItemTextView;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  /**
   * Same class as the root but a separate view: findChildViewById searches only below rootView, so
   * the root itself is never returned here even if it carried this id.
   */
  @NonNull
  public final RelativeLayout selectedCountLayout;

  private FragmentLayoutGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countText, @NonNull TextView noItemTextView,
      @NonNull ObservableRecyclerView recyclerView,
      @NonNull RelativeLayout selectedCountLayout) {
    this.rootView = rootView;
    this.countText = countText;
    this.noItemTextView = noItemTextView;
    this.recyclerView = recyclerView;
    this.selectedCountLayout = selectedCountLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot keeps the inflated root as the return value; with a null parent its
    // layout parameters are not generated from a container.
    View root = inflater.inflate(R.layout.fragment_layout_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Ids are checked as countText, noItemTextView, recyclerView, selectedCountLayout, and the
    // first null breaks to the throw; a layout lacking only recyclerView reports recyclerView
    // after both TextViews were found.
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.noItemTextView;
      TextView noItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (noItemTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ObservableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectedCountLayout;
      RelativeLayout selectedCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountLayout == null) {
        break missingId;
      }

      return new FragmentLayoutGalleryBinding((RelativeLayout) rootView, countText, noItemTextView,
          recyclerView, selectedCountLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
