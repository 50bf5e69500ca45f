/*
 * Wraps the layout shopping_view_main_search_header and gives typed access to its LinearLayout
 * root and eleven named child views: the search field and button, the two home buttons, and the
 * parts of the qspecial title bar. Both inflate overloads build the view tree and then hand its
 * root to bind, and bind can also be called on a root that was inflated elsewhere. bind looks up
 * each child in turn and throws at the first one that is missing. Because of that, an instance
 * only exists when all twelve references are non-null, and the private constructor sets each final
 * field exactly once.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ShoppingViewMainSearchHeaderBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind casts the incoming view to LinearLayout,
   * so any other root type cannot produce an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final View headerUnderLine;

  @NonNull
  public final ImageButton homeLeftMenuButton;

  @NonNull
  public final ImageButton homeQButton;

  @NonNull
  public final ImageView qspecialFavorite;

  @NonNull
  public final ImageView qspecialHome;

  @NonNull
  public final ConstraintLayout qspecialLayout;

  @NonNull
  public final ImageView qspecialMore;

  @NonNull
  public final TextView qspecialTitle;

  @NonNull
  public final ImageButton searchBtn;

  @NonNull
  public final EditText searchInputEdit;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has already
   * succeeded.
   */
  private ShoppingViewMainSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull View headerUnderLine,
      @NonNull ImageButton homeLeftMenuButton, @NonNull ImageButton homeQButton,
      @NonNull ImageView qspecialFavorite, @NonNull ImageView qspecialHome,
      @NonNull ConstraintLayout qspecialLayout, @NonNull ImageView qspecialMore,
      @NonNull TextView qspecialTitle, @NonNull ImageButton searchBtn,
      @NonNull EditText searchInputEdit) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerUnderLine = headerUnderLine;
    this.homeLeftMenuButton = homeLeftMenuButton;
    this.homeQButton = homeQButton;
    this.qspecialFavorite = qspecialFavorite;
    this.qspecialHome = qspecialHome;
    this.qspecialLayout = qspecialLayout;
    this.qspecialMore = qspecialMore;
    this.qspecialTitle = qspecialTitle;
    this.searchBtn = searchBtn;
    this.searchInputEdit = searchInputEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a container and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ShoppingViewMainSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewMainSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching, so the returned view is the layout's own root, which bind needs; attaching is
    // then done by the addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.shopping_view_main_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewMainSearchHeaderBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress; a failed lookup breaks out with id still
    // set, so the code after the block can name exactly which view was missing.
    int id;
    // Lookups run in a fixed order and stop at the first null; for example, if header_layout is
    // found but header_under_line is not, the block exits with id equal to R.id.header_under_line
    // and the remaining nine views are never searched.
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_under_line;
      View headerUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (headerUnderLine == null) {
        break missingId;
      }

      id = R.id.home_left_menu_button;
      ImageButton homeLeftMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (homeLeftMenuButton == null) {
        break missingId;
      }

      id = R.id.home_q_button;
      ImageButton homeQButton = ViewBindings.findChildViewById(rootView, id);
      if (homeQButton == null) {
        break missingId;
      }

      id = R.id.qspecial_favorite;
      ImageView qspecialFavorite = ViewBindings.findChildViewById(rootView, id);
      if (qspecialFavorite == null) {
        break missingId;
      }

      id = R.id.qspecial_home;
      ImageView qspecialHome = ViewBindings.findChildViewById(rootView, id);
      if (qspecialHome == null) {
        break missingId;
      }

      id = R.id.qspecial_layout;
      ConstraintLayout qspecialLayout = ViewBindings.findChildViewById(rootView, id);
      if (qspecialLayout == null) {
        break missingId;
      }

      id = R.id.qspecial_more;
      ImageView qspecialMore = ViewBindings.findChildViewById(rootView, id);
      if (qspecialMore == null) {
        break missingId;
      }

      id = R.id.qspecial_title;
      TextView qspecialTitle = ViewBindings.findChildViewById(rootView, id);
      if (qspecialTitle == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_input_edit;
      EditText searchInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchInputEdit == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ShoppingViewMainSearchHeaderBinding((LinearLayout) rootView, headerLayout,
          headerUnderLine, homeLeftMenuButton, homeQButton, qspecialFavorite, qspecialHome,
          qspecialLayout, qspecialMore, qspecialTitle, searchBtn, searchInputEdit);
    }
    // getResourceName returns the full package:type/entry name, so in the example above the
    // message ends with id/header_under_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
