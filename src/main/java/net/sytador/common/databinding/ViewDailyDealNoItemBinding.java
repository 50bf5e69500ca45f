/*
 * Binds the view_daily_deal_no_item layout to a class that keeps its LinearLayout root and one
 * TextView. The inflate methods create the layout and hand the root to bind. bind looks up the
 * TextView by ID and returns a binding only when the lookup finds it. Otherwise it throws with
 * that view's resource name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewDailyDealNoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once built, because bind refuses to construct a binding without it.
   */
  @NonNull
  public final TextView dailyDealNoItem;

  private ViewDailyDealNoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dailyDealNoItem) {
    this.rootView = rootView;
    this.dailyDealNoItem = dailyDealNoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyDealNoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyDealNoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_daily_deal_no_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyDealNoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.daily_deal_no_item;
      // Searches the root's subtree for the ID, so the TextView may be nested at any depth under
      // the root.
      TextView dailyDealNoItem = ViewBindings.findChildViewById(rootView, id);
      if (dailyDealNoItem == null) {
        break missingId;
      }

      // The cast needs the layout's top-level element to be a LinearLayout, and an early return
      // skips the throw below.
      return new ViewDailyDealNoItemBinding((LinearLayout) rootView, dailyDealNoItem);
    }
    // getResourceName turns the int ID into its readable package:type/entry name, which is more
    // helpful in the message than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
