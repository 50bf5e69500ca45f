/*
 * Binds the side_profile_view_india layout the same way as the other profile bindings: same twelve
 * ids, same field types and a ConstraintLayout root, with only the layout resource differing.
 * inflate builds the tree and calls bind, and bind resolves the ids in order and throws on the
 * first absent one. Since bind checks only ids and view classes, not which layout produced the
 * tree, any tree holding these ids under a ConstraintLayout root binds successfully.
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

public final class SideProfileViewIndiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * The view with this id must be a LinearLayout or subclass; another class fails at the
   * assignment in bind with ClassCastException rather than a null break.
   */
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
   * Declared as View, so any view class with this id is accepted.
   */
  @NonNull
  public final View view;

  /**
   * Six parameters are ImageView and two TextView, so a swapped pair in the call from bind would
   * still compile; the order has to stay in step with the fields.
   */
  private SideProfileViewIndiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline3,
      @NonNull ImageView mainSideBtnClose, @NonNull ImageView mainSideBtnPost,
      @NonNull ImageView mainSideBtnSetting, @NonNull TextView otherQoo10TitleView,
      @NonNull LinearLayout profileContainer, @NonNull ImageView profileGradeImage,
      @NonNull ImageView profileSellerIcon, @NonNull TextView profileTitleView,
      @NonNull ImageView sideQpostCount, @NonNull View view) {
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
  public static SideProfileViewIndiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideProfileViewIndiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root for that container
    // without adding it.
    View root = inflater.inflate(R.layout.side_profile_view_india, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideProfileViewIndiaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The id is assigned before each search so the failure path knows which lookup ended the
    // block; if profile_container is the first absent id, that is the one reported even when later
    // ids are missing too.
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

      // The root must be a ConstraintLayout; any other type passes every lookup and then fails
      // here with ClassCastException.
      return new SideProfileViewIndiaBinding((ConstraintLayout) rootView, guideline, guideline3,
          mainSideBtnClose, mainSideBtnPost, mainSideBtnSetting, otherQoo10TitleView, profileContainer,
          profileGradeImage, profileSellerIcon, profileTitleView, sideQpostCount, view);
    }
    // Converts the saved id into its full resource name, e.g. one ending in id/guideline3 when
    // that guideline is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
