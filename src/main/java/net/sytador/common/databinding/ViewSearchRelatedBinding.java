/*
 * Binds the view_search_related layout, whose RelativeLayout root holds one required RecyclerView,
 * relative_recycler. inflate builds the tree and bind resolves that child, either returning a
 * binding or throwing with the id's name if the child is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewSearchRelatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView relativeRecycler;

  private ViewSearchRelatedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView relativeRecycler) {
    this.rootView = rootView;
    this.relativeRecycler = relativeRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root comes back for bind. If parent is given, it only sets
    // the root's LayoutParams unless attachToParent adds the view, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_search_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchRelatedBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports relative_recycler.
    missingId: {
      id = R.id.relative_recycler;
      RecyclerView relativeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (relativeRecycler == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, not the ConstraintLayout used by several other
      // bindings in this package.
      return new ViewSearchRelatedBinding((RelativeLayout) rootView, relativeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
