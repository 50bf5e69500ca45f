/*
 * Holds typed references to a LinearLayout root, an indicator container and a LoopViewPager for
 * the category sub view. bind looks up the two child ids and throws a NullPointerException naming
 * the first one missing. rootContainer is not looked up; it is the root itself.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.LoopViewPager;

public final class ViewSearchCategorySubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * Refers to the same object as getRoot(), kept as a separate field.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LoopViewPager viewpager;

  private ViewSearchCategorySubBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull LinearLayout rootContainer,
      @NonNull LoopViewPager viewpager) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.rootContainer = rootContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchCategorySubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root separately. When attachToParent is true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_search_category_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchCategorySubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // Assigned without a lookup, so it can never be the view reported as missing.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.viewpager;
      LoopViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ViewSearchCategorySubBinding((LinearLayout) rootView, indicatorContainer,
          rootContainer, viewpager);
    }
    // Reached only after a break, with id naming the view that failed. For example, id holds the
    // viewpager id when indicatorContainer was found but viewpager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
