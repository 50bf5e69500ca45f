/*
 * Binds the side_profile_view_qb layout to the same twelve views and field types used by the other
 * profile bindings, under a ConstraintLayout root. inflate produces the tree, attaches it only on
 * request and passes it to bind. bind looks each id up in declaration order and constructs the
 * binding only if all resolve, otherwise throwing with the first missing id's name, so no
 * partially filled binding is ever returned.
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

public final class SideProfileViewQbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline fields are looked up like ordinary views, so both guidelines must be present as
   * children of the root for bind to succeed.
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
   * The only field not narrowed to a widget class, so any view type carrying this id satisfies
   * bind.
   */
  @NonNull
  public final View view;

  /**
   * Argument order must match the field list and the call in bind; same-typed parameters can be
   * swapped without a compile error.
   */
  private SideProfileViewQbBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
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
  public static SideProfileViewQbBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideProfileViewQbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the other profile bindings; attaching is never done by
    // the inflater here.
    View root = inflater.inflate(R.layout.side_profile_view_qb, parent, false);
    // When attaching, parent must not be null; the root joins parent before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideProfileViewQbBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A break leaves id at the failing lookup; e.g. with side_qpost_count absent, every earlier id
    // resolved and view is never searched.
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

      // Reached only when all twelve ids resolved; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new SideProfileViewQbBinding((ConstraintLayout) rootView, guideline, guideline3,
          mainSideBtnClose, mainSideBtnPost, mainSideBtnSetting, otherQoo10TitleView,
          profileContainer, profileGradeImage, profileSellerIcon, profileTitleView, sideQpostCount,
          view);
    }
    // The resource name ends in the id's entry, such as id/main_side_btn_setting, and is raised as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
