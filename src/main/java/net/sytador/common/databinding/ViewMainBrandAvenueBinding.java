/*
 * Binds the view_main_brand_avenue layout, whose root is a RelativeLayout, to four required
 * children, including the project's MainLoopViewPager. inflate creates the tree and passes it to
 * bind, which resolves each child by id. bind builds the binding only when all four exist and
 * otherwise throws a NullPointerException with the missing id's name.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainLoopViewPager;

public final class ViewMainBrandAvenueBinding implements ViewBinding {
  /**
   * A RelativeLayout here, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final MainLoopViewPager viewPager;

  private ViewMainBrandAvenueBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull ImageView titleIcon,
      @NonNull LinearLayout titleLayout, @NonNull MainLoopViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.titleIcon = titleIcon;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBrandAvenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBrandAvenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout parameters suited to that
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.view_main_brand_avenue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBrandAvenueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Two ids, indicatorContainer and viewPager, are written in camel case in R.id, while the
    // others use underscores; each lookup must name the id exactly as the layout declares it.
    missingId: {
      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MainLoopViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only when all four lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ViewMainBrandAvenueBinding((RelativeLayout) rootView, indicatorContainer,
          titleIcon, titleLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
