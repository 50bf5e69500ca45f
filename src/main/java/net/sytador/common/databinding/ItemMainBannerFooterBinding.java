/*
 * Binds the item_main_banner_footer layout, whose RelativeLayout root holds one required
 * RelativeLayout with id btn_fold, to typed fields. bind finds that child or throws with its
 * resource name, and both inflate overloads end in bind.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemMainBannerFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by its own id under the root and stored apart from rootView.
   */
  @NonNull
  public final RelativeLayout btnFold;

  private ItemMainBannerFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnFold) {
    this.rootView = rootView;
    this.btnFold = btnFold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBannerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBannerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; a requested attach happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_banner_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBannerFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_fold;
      RelativeLayout btnFold = ViewBindings.findChildViewById(rootView, id);
      if (btnFold == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemMainBannerFooterBinding((RelativeLayout) rootView, btnFold);
    }
    // id can only be btn_fold here, the one lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
