/*
 * Binds a live cast list item, a ConstraintLayout root with a thumbnail image and a title text
 * view, to typed fields. inflate creates the item tree and calls bind, which requires both views
 * before the private constructor stores them.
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

public final class ViewLiveCastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveCastThumbnail;

  @NonNull
  public final TextView liveCastTitle;

  private ViewLiveCastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveCastThumbnail, @NonNull TextView liveCastTitle) {
    this.rootView = rootView;
    this.liveCastThumbnail = liveCastThumbnail;
    this.liveCastTitle = liveCastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveCastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params. The three-argument form with a parent
    // lets the inflater derive those params from it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveCastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_cast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveCastItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The thumbnail is checked before the title, so id names the thumbnail if both are absent.
      id = R.id.live_cast_thumbnail;
      ImageView liveCastThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (liveCastThumbnail == null) {
        break missingId;
      }

      id = R.id.live_cast_title;
      TextView liveCastTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveCastTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the getRoot return type; otherwise
      // ClassCastException is thrown.
      return new ViewLiveCastItemBinding((ConstraintLayout) rootView, liveCastThumbnail,
          liveCastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so it identifies the missing
    // view without showing the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
