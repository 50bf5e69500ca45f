/*
 * Binds the view_qspecial_more_dialog layout, a FrameLayout root holding a CardView and three
 * TextViews. bind looks these up by id and stores them in final fields. inflate only builds the
 * tree and then delegates to bind, so both routes apply the same checks. A missing id ends in a
 * NullPointerException that names that id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewQspecialMoreDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView qspecialAlarm;

  @NonNull
  public final TextView qspecialFavorite;

  @NonNull
  public final CardView qspecialLayout;

  /**
   * Refers to the same FrameLayout as rootView, because bind takes it from the root rather than
   * from an id lookup.
   */
  @NonNull
  public final FrameLayout qspecialMoreRootLayout;

  @NonNull
  public final TextView qspecialShare;

  private ViewQspecialMoreDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView qspecialAlarm, @NonNull TextView qspecialFavorite,
      @NonNull CardView qspecialLayout, @NonNull FrameLayout qspecialMoreRootLayout,
      @NonNull TextView qspecialShare) {
    this.rootView = rootView;
    this.qspecialAlarm = qspecialAlarm;
    this.qspecialFavorite = qspecialFavorite;
    this.qspecialLayout = qspecialLayout;
    this.qspecialMoreRootLayout = qspecialMoreRootLayout;
    this.qspecialShare = qspecialShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQspecialMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQspecialMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater, and parent only supplies layout params.
    // addView attaches the root afterward, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_qspecial_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQspecialMoreDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in the order qspecial_alarm, qspecial_favorite, qspecial_layout, qspecial_share.
    // The first null one breaks to the throw, so that id is the one named in the message.
    missingId: {
      id = R.id.qspecial_alarm;
      TextView qspecialAlarm = ViewBindings.findChildViewById(rootView, id);
      if (qspecialAlarm == null) {
        break missingId;
      }

      id = R.id.qspecial_favorite;
      TextView qspecialFavorite = ViewBindings.findChildViewById(rootView, id);
      if (qspecialFavorite == null) {
        break missingId;
      }

      id = R.id.qspecial_layout;
      CardView qspecialLayout = ViewBindings.findChildViewById(rootView, id);
      if (qspecialLayout == null) {
        break missingId;
      }

      // The root needs no null check. A root that is not a FrameLayout fails here with
      // ClassCastException before qspecial_share is looked up.
      FrameLayout qspecialMoreRootLayout = (FrameLayout) rootView;

      id = R.id.qspecial_share;
      TextView qspecialShare = ViewBindings.findChildViewById(rootView, id);
      if (qspecialShare == null) {
        break missingId;
      }

      return new ViewQspecialMoreDialogBinding((FrameLayout) rootView, qspecialAlarm,
          qspecialFavorite, qspecialLayout, qspecialMoreRootLayout, qspecialShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
