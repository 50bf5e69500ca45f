/*
 * Gives typed access to the single title text view of the side_deal_viewholder layout, whose root
 * is a ConstraintLayout. inflate creates the tree detached and adds it to the parent only on
 * request. bind looks up side_deal_title and fails with that id's resource name when it is absent.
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

public final class SideDealViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sideDealTitle;

  private SideDealViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sideDealTitle) {
    this.rootView = rootView;
    this.sideDealTitle = sideDealTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideDealViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideDealViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.side_deal_viewholder, parent, false);
    if (attachToParent) {
      // An attachToParent of true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideDealViewholderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names that child.
    int id;
    missingId: {
      id = R.id.side_deal_title;
      TextView sideDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (sideDealTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new SideDealViewholderBinding((ConstraintLayout) rootView, sideDealTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
