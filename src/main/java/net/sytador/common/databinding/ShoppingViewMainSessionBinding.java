/*
 * Wraps the layout shopping_view_main_session and holds typed references to its RelativeLayout
 * root, the looping gallery pager and its navigator, the title button and its underline, the
 * refresh layout and refresh view, and a ViewStub. The inflate overloads create the tree and pass
 * its root to bind, and bind can also bind a root that was inflated elsewhere. bind resolves the
 * children in a fixed order and throws at the first missing one, so every field of a built
 * instance is set. mainSessionRoot is never looked up, because it is the root view itself.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.GalleryNavigator;
import net.sytador.common.views.LoopViewPager;
import net.sytador.common.views.RefreshView;

public final class ShoppingViewMainSessionBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the same object here and in mainSessionRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoopViewPager homeSessionGallery;

  @NonNull
  public final GalleryNavigator homeSessionGalleryNavi;

  @NonNull
  public final Button homeTitleButton;

  @NonNull
  public final View homeTitleUnderlineImage;

  @NonNull
  public final RelativeLayout mainSessionRoot;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final RefreshView refreshView;

  /**
   * Once a ViewStub is inflated it replaces itself in its parent, so after that this field refers
   * to a detached stub rather than to the shown content.
   */
  @NonNull
  public final ViewStub timeSaleStubView;

  private ShoppingViewMainSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull LoopViewPager homeSessionGallery,
      @NonNull GalleryNavigator homeSessionGalleryNavi, @NonNull Button homeTitleButton,
      @NonNull View homeTitleUnderlineImage, @NonNull RelativeLayout mainSessionRoot,
      @NonNull LinearLayout refreshLayout, @NonNull RefreshView refreshView,
      @NonNull ViewStub timeSaleStubView) {
    this.rootView = rootView;
    this.homeSessionGallery = homeSessionGallery;
    this.homeSessionGalleryNavi = homeSessionGalleryNavi;
    this.homeTitleButton = homeTitleButton;
    this.homeTitleUnderlineImage = homeTitleUnderlineImage;
    this.mainSessionRoot = mainSessionRoot;
    this.refreshLayout = refreshLayout;
    this.refreshView = refreshView;
    this.timeSaleStubView = timeSaleStubView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingViewMainSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingViewMainSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here, so the result is the layout root that
    // bind expects; attaching is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.shopping_view_main_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingViewMainSessionBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so that, after a break, the exception can name the view that
    // failed.
    int id;
    missingId: {
      id = R.id.home_session_gallery;
      LoopViewPager homeSessionGallery = ViewBindings.findChildViewById(rootView, id);
      if (homeSessionGallery == null) {
        break missingId;
      }

      id = R.id.home_session_gallery_navi;
      GalleryNavigator homeSessionGalleryNavi = ViewBindings.findChildViewById(rootView, id);
      if (homeSessionGalleryNavi == null) {
        break missingId;
      }

      id = R.id.home_title_button;
      Button homeTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleButton == null) {
        break missingId;
      }

      id = R.id.home_title_underline_image;
      View homeTitleUnderlineImage = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleUnderlineImage == null) {
        break missingId;
      }

      // No lookup and no break here: the root itself serves as mainSessionRoot, and the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainSessionRoot = (RelativeLayout) rootView;

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.time_sale_stub_view;
      ViewStub timeSaleStubView = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleStubView == null) {
        break missingId;
      }

      // rootView and mainSessionRoot refer to the same view, so getRoot() == mainSessionRoot
      // always holds.
      return new ShoppingViewMainSessionBinding((RelativeLayout) rootView, homeSessionGallery,
          homeSessionGalleryNavi, homeTitleButton, homeTitleUnderlineImage, mainSessionRoot,
          refreshLayout, refreshView, timeSaleStubView);
    }
    // Turns the failed id into its full resource name; for example, a missing refresh_view
    // produces a message ending with id/refresh_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
