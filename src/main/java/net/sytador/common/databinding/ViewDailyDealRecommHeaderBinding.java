/*
 * Binds the view_daily_deal_recomm_header layout to a class that keeps its LinearLayout root and
 * the recommend_header_title TextView. inflate creates the layout, optionally adds it to a parent,
 * and delegates to bind. bind returns a binding only when the title view exists under the root. If
 * it is missing, bind throws a NullPointerException naming the missing resource.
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

public final class ViewDailyDealRecommHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title view, which is guaranteed present because bind throws when the lookup fails.
   */
  @NonNull
  public final TextView recommendHeaderTitle;

  private ViewDailyDealRecommHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recommendHeaderTitle) {
    this.rootView = rootView;
    this.recommendHeaderTitle = recommendHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailyDealRecommHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyDealRecommHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the method always gets the inflated root back, and
    // attaching is done below only on request.
    View root = inflater.inflate(R.layout.view_daily_deal_recomm_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailyDealRecommHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // id is assigned before the lookup so that, if the lookup fails, the code after the block
      // can report which view was missing.
      id = R.id.recommend_header_title;
      TextView recommendHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendHeaderTitle == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast requires a LinearLayout at the top of the
      // layout.
      return new ViewDailyDealRecommHeaderBinding((LinearLayout) rootView, recommendHeaderTitle);
    }
    // Only reached after the break, when id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
