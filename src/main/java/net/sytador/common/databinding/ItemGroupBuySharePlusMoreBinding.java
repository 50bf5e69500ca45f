/*
 * Binds the item_group_buy_share_plus_more layout, which has a RelativeLayout root and one
 * required child, share_plus_more_layout. Both inflate overloads end in bind, which either returns
 * the binding or throws naming that child's ID when it is absent.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ItemGroupBuySharePlusMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout sharePlusMoreLayout;

  private ItemGroupBuySharePlusMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout sharePlusMoreLayout) {
    this.rootView = rootView;
    this.sharePlusMoreLayout = sharePlusMoreLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBuySharePlusMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBuySharePlusMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so bind receives this layout's root; attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_group_buy_share_plus_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBuySharePlusMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one ID is checked, so any failure report names share_plus_more_layout.
      id = R.id.share_plus_more_layout;
      LinearLayout sharePlusMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharePlusMoreLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemGroupBuySharePlusMoreBinding((RelativeLayout) rootView, sharePlusMoreLayout);
    }
    // The missing view's resource name goes into the NullPointerException message, and no binding
    // is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
