/*
 * Binds the side_profile_view layout, rooted at a ConstraintLayout, to twelve typed fields.
 * inflate creates the tree from the layout, optionally adds it to a parent, then delegates to
 * bind. bind resolves each required id in turn and builds the binding only after all twelve are
 * found, otherwise throwing with the name of the first missing id. Because the constructor is
 * private and called only on that success path, every public field refers to a view in the bound
 * tree.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class SideProfileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a View from the ConstraintLayout library, so these fields point at real children
   * of the root, found by id like any other view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView mainSideBtnClose;

  @NonNull
  public final ImageView mainSideBtnPost;

  @NonNull
  public final ImageView mainSideBtnSetting;

  @NonNull
  public final TextView otherQoo10TitleView;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final ImageView profileGradeImage;

  @NonNull
  public final ImageView profileSellerIcon;

  @NonNull
  public final TextView profileTitleView;

  @NonNull
  public final ImageView sideQpostCount;

  /**
   * Typed only as View, so bind accepts any view class carrying this id, unlike the other fields,
   * which require a widget class.
   */
  @NonNull
  public final View view;

  private SideProfileViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline3, @NonNull ImageView mainSideBtnClose,
      @NonNull ImageView mainSideBtnPost, @NonNull ImageView mainSideBtnSetting,
      @NonNull TextView otherQoo10TitleView, @NonNull LinearLayout profileContainer,
      @NonNull ImageView profileGradeImage, @NonNull ImageView profileSellerIcon,
      @NonNull TextView profileTitleView, @NonNull ImageView sideQpostCount, @NonNull View view) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.mainSideBtnClose = mainSideBtnClose;
    this.mainSideBtnPost = mainSideBtnPost;
    this.mainSideBtnSetting = mainSideBtnSetting;
    this.otherQoo10TitleView = otherQoo10TitleView;
    this.profileContainer = profileContainer;
    this.profileGradeImage = profileGradeImage;
    this.profileSellerIcon = profileSellerIcon;
    this.profileTitleView = profileTitleView;
    this.sideQpostCount = sideQpostCount;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so placing getRoot() in a container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is the only thing that differs from the sibling profile bindings'
    // inflate; parent is used for layout params, not attached to by the inflater.
    View root = inflater.inflate(R.layout.side_profile_view, parent, false);
    // When true, parent must be non-null; the root is added before bind runs, and bind works the
    // same on attached or detached trees.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideProfileViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first absent id; e.g. if main_side_btn_post and view are both missing,
    // the message names main_side_btn_post, because later ids are never tried.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.main_side_btn_close;
      ImageView mainSideBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (mainSideBtnClose == null) {
        break missingId;
      }

      id = R.id.main_side_btn_post;
      ImageView mainSideBtnPost = ViewBindings.findChildViewById(rootView, id);
      if (mainSideBtnPost == null) {
        break missingId;
      }

      id = R.id.main_side_btn_setting;
      ImageView mainSideBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (mainSideBtnSetting == null) {
        break missingId;
      }

      id = R.id.other_qoo10_title_view;
      TextView otherQoo10TitleView = ViewBindings.findChildViewById(rootView, id);
      if (otherQoo10TitleView == null) {
        break missingId;
      }

      id = R.id.profile_container;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.profile_grade_image;
      ImageView profileGradeImage = ViewBindings.findChildViewById(rootView, id);
      if (profileGradeImage == null) {
        break missingId;
      }

      id = R.id.profile_seller_icon;
      ImageView profileSellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileSellerIcon == null) {
        break missingId;
      }

      id = R.id.profile_title_view;
      TextView profileTitleView = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleView == null) {
        break missingId;
      }

      id = R.id.side_qpost_count;
      ImageView sideQpostCount = ViewBindings.findChildViewById(rootView, id);
      if (sideQpostCount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new SideProfileViewBinding((ConstraintLayout) rootView, guideline, guideline3,
          mainSideBtnClose, mainSideBtnPost, mainSideBtnSetting, otherQoo10TitleView,
          profileContainer, profileGradeImage, profileSellerIcon, profileTitleView, sideQpostCount,
          view);
    }
    // Only a break reaches here, with id still holding the failed lookup, and the error is raised
    // as NullPointerException rather than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
