/*
 * Wraps the inflated view_main_todays_pick layout, exposing its MainLoopViewPager, its title and
 * paging indicator text views, and the Guideline that positions the block's top. Either inflate
 * overload inflates the layout detached and hands the root to bind. bind resolves all four
 * children before building the immutable holder, so a returned instance always has every field
 * set. getRoot returns the ConstraintLayout root.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.MainLoopViewPager;

public final class ViewMainTodaysPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainLoopViewPager mainTodaysPickPager;

  @NonNull
  public final TextView mainTodaysPickPagingIndicator;

  @NonNull
  public final TextView mainTodaysPickTitle;

  @NonNull
  public final Guideline todaysPickTopGuide;

  private ViewMainTodaysPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainLoopViewPager mainTodaysPickPager,
      @NonNull TextView mainTodaysPickPagingIndicator, @NonNull TextView mainTodaysPickTitle,
      @NonNull Guideline todaysPickTopGuide) {
    this.rootView = rootView;
    this.mainTodaysPickPager = mainTodaysPickPager;
    this.mainTodaysPickPagingIndicator = mainTodaysPickPagingIndicator;
    this.mainTodaysPickTitle = mainTodaysPickTitle;
    this.todaysPickTopGuide = todaysPickTopGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTodaysPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTodaysPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added afterwards
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_main_todays_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTodaysPickBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one shared error path. Because id is set
    // before each lookup, it still holds the failing child's id there:
    // R.id.main_todays_pick_title, for example, when the pager and indicator were found but the
    // title was not.
    missingId: {
      id = R.id.main_todays_pick_pager;
      MainLoopViewPager mainTodaysPickPager = ViewBindings.findChildViewById(rootView, id);
      if (mainTodaysPickPager == null) {
        break missingId;
      }

      id = R.id.main_todays_pick_paging_indicator;
      TextView mainTodaysPickPagingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mainTodaysPickPagingIndicator == null) {
        break missingId;
      }

      id = R.id.main_todays_pick_title;
      TextView mainTodaysPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTodaysPickTitle == null) {
        break missingId;
      }

      id = R.id.todays_pick_top_guide;
      Guideline todaysPickTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (todaysPickTopGuide == null) {
        break missingId;
      }

      return new ViewMainTodaysPickBinding((ConstraintLayout) rootView, mainTodaysPickPager,
          mainTodaysPickPagingIndicator, mainTodaysPickTitle, todaysPickTopGuide);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
