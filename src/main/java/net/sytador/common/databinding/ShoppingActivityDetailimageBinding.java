/*
 * Binds the shopping_activity_detailimage layout, whose root is a RelativeLayout, to typed
 * references for its twelve required children. inflate builds the view tree and passes its root to
 * bind, and bind can also be used on a tree inflated elsewhere. bind looks up each child by id and
 * only then calls the private constructor, which stores the views in final fields. No field here
 * refers to the root, so getRoot is the only access to it.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.sytador.common.R;
import net.sytador.common.camera.view.GalleryViewPager;

public final class ShoppingActivityDetailimageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout only when it constructs the
   * binding, so a root of any other type fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView detailImageSearchBtn;

  @NonNull
  public final GalleryViewPager galleryViewPager;

  @NonNull
  public final ImageButton goLeftButton;

  @NonNull
  public final ImageButton goRightButton;

  /**
   * Resolved from the header_layout id and typed as a RelativeLayout in this binding. If the child
   * with that id has another class, bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView headerUnderLine;

  @NonNull
  public final TextView imagecountTextview;

  @NonNull
  public final ViewPager naviViewPager;

  @NonNull
  public final ImageView redboxImageview;

  @NonNull
  public final TextView titleTextview;

  /**
   * Called only from bind once every lookup has returned a view. The constructor makes no checks
   * of its own.
   */
  private ShoppingActivityDetailimageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout bottomLayout,
      @NonNull ImageView detailImageSearchBtn, @NonNull GalleryViewPager galleryViewPager,
      @NonNull ImageButton goLeftButton, @NonNull ImageButton goRightButton,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView headerUnderLine,
      @NonNull TextView imagecountTextview, @NonNull ViewPager naviViewPager,
      @NonNull ImageView redboxImageview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.detailImageSearchBtn = detailImageSearchBtn;
    this.galleryViewPager = galleryViewPager;
    this.goLeftButton = goLeftButton;
    this.goRightButton = goRightButton;
    this.headerLayout = headerLayout;
    this.headerUnderLine = headerUnderLine;
    this.imagecountTextview = imagecountTextview;
    this.naviViewPager = naviViewPager;
    this.redboxImageview = redboxImageview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attachment. The returned root has no
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static ShoppingActivityDetailimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ShoppingActivityDetailimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root, not parent. The
    // addView below then attaches it when that is requested.
    View root = inflater.inflate(R.layout.shopping_activity_detailimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss. Because id is updated before each
   * search, the exit path reports the right child. For example, if gallery_view_pager is absent,
   * back_button, bottom_layout and detail_image_search_btn are found, and the message names
   * gallery_view_pager.
   */
  @NonNull
  public static ShoppingActivityDetailimageBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.detail_image_search_btn;
      ImageView detailImageSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailImageSearchBtn == null) {
        break missingId;
      }

      id = R.id.gallery_view_pager;
      GalleryViewPager galleryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewPager == null) {
        break missingId;
      }

      id = R.id.go_left_button;
      ImageButton goLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (goLeftButton == null) {
        break missingId;
      }

      id = R.id.go_right_button;
      ImageButton goRightButton = ViewBindings.findChildViewById(rootView, id);
      if (goRightButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_under_line;
      ImageView headerUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (headerUnderLine == null) {
        break missingId;
      }

      id = R.id.imagecount_textview;
      TextView imagecountTextview = ViewBindings.findChildViewById(rootView, id);
      if (imagecountTextview == null) {
        break missingId;
      }

      id = R.id.navi_view_pager;
      ViewPager naviViewPager = ViewBindings.findChildViewById(rootView, id);
      if (naviViewPager == null) {
        break missingId;
      }

      id = R.id.redbox_imageview;
      ImageView redboxImageview = ViewBindings.findChildViewById(rootView, id);
      if (redboxImageview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The root cast happens here, so a wrong
      // root type is reported only after every child checks out.
      return new ShoppingActivityDetailimageBinding((RelativeLayout) rootView, backButton,
          bottomLayout, detailImageSearchBtn, galleryViewPager, goLeftButton, goRightButton,
          headerLayout, headerUnderLine, imagecountTextview, naviViewPager, redboxImageview,
          titleTextview);
    }
    // Runs only after a break, with id holding the failed lookup. getResourceName expands that id
    // to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
