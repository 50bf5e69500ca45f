/*
 * Binds the view_common_loading layout, a RelativeLayout root that contains a background
 * RelativeLayout and a logo ImageView. inflate creates the view tree and hands it to bind. bind
 * looks up both views by ID and returns a binding only if both exist.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewCommonLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID lookup rather than taken from the root by cast.
   */
  @NonNull
  public final RelativeLayout loadingBg;

  @NonNull
  public final ImageView loadingLogo;

  private ViewCommonLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingBg, @NonNull ImageView loadingLogo) {
    this.rootView = rootView;
    this.loadingBg = loadingBg;
    this.loadingLogo = loadingLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters but never lets the inflater attach. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loadingBg;
      // A failed lookup leaves the block with id set to loadingBg, so loadingLogo is not searched
      // and the message names loadingBg.
      RelativeLayout loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loadingLogo;
      ImageView loadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogo == null) {
        break missingId;
      }

      return new ViewCommonLoadingBinding((RelativeLayout) rootView, loadingBg, loadingLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
