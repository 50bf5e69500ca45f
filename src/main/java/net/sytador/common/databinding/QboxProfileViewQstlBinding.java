/*
 * Gives typed access to the views of the qbox_profile_view_qstl layout and has the same
 * inflate-then-bind flow as the other profile bindings. The inflate methods create the layout and
 * pass its root to bind. bind resolves eighteen required children in order and wraps the coupon,
 * inquiry and qmoney include rows in ItemQboxCountBinding objects. It returns an instance only
 * when every lookup succeeds, and otherwise throws a NullPointerException naming the first missing
 * id. The login layer, logged-in user layer and logout layer are all required at once, so the
 * layout must contain every one of them even if only one is shown at a time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class QboxProfileViewQstlBinding implements ViewBinding {
  /**
   * Root of the layout, private and returned by getRoot; bind sets it by casting its argument to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout qboxCountTable;

  /**
   * Typed binding for the included count row, built by ItemQboxCountBinding.bind during this
   * class's bind; the two other ItemQboxCountBinding fields follow the same pattern.
   */
  @NonNull
  public final ItemQboxCountBinding qboxCouponLayout;

  @NonNull
  public final ItemQboxCountBinding qboxInquiryLayout;

  @NonNull
  public final View qboxLine1;

  @NonNull
  public final LinearLayout qboxProfileGradeLayout;

  @NonNull
  public final TextView qboxProfileGradeName;

  @NonNull
  public final ImageView qboxProfileLevel;

  @NonNull
  public final TextView qboxProfileLogin;

  /**
   * Login and logout layers are separate fields, and bind fails unless both exist in the layout.
   */
  @NonNull
  public final ConstraintLayout qboxProfileLoginLayer;

  @NonNull
  public final TextView qboxProfileLoginSite;

  @NonNull
  public final ConstraintLayout qboxProfileLoginUserLayer;

  @NonNull
  public final ConstraintLayout qboxProfileLogoutLayer;

  @NonNull
  public final TextView qboxProfileLogoutSite;

  @NonNull
  public final TextView qboxProfileName;

  @NonNull
  public final ImageView qboxProfilePost;

  @NonNull
  public final TextView qboxProfilePostCount;

  @NonNull
  public final TextView qboxProfileQprimeName;

  @NonNull
  public final ItemQboxCountBinding qboxQmoneyLayout;

  /**
   * Reachable only from bind, so no instance can exist with an unresolved view.
   */
  private QboxProfileViewQstlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout qboxCountTable, @NonNull ItemQboxCountBinding qboxCouponLayout,
      @NonNull ItemQboxCountBinding qboxInquiryLayout, @NonNull View qboxLine1,
      @NonNull LinearLayout qboxProfileGradeLayout, @NonNull TextView qboxProfileGradeName,
      @NonNull ImageView qboxProfileLevel, @NonNull TextView qboxProfileLogin,
      @NonNull ConstraintLayout qboxProfileLoginLayer, @NonNull TextView qboxProfileLoginSite,
      @NonNull ConstraintLayout qboxProfileLoginUserLayer,
      @NonNull ConstraintLayout qboxProfileLogoutLayer, @NonNull TextView qboxProfileLogoutSite,
      @NonNull TextView qboxProfileName, @NonNull ImageView qboxProfilePost,
      @NonNull TextView qboxProfilePostCount, @NonNull TextView qboxProfileQprimeName,
      @NonNull ItemQboxCountBinding qboxQmoneyLayout) {
    this.rootView = rootView;
    this.qboxCountTable = qboxCountTable;
    this.qboxCouponLayout = qboxCouponLayout;
    this.qboxInquiryLayout = qboxInquiryLayout;
    this.qboxLine1 = qboxLine1;
    this.qboxProfileGradeLayout = qboxProfileGradeLayout;
    this.qboxProfileGradeName = qboxProfileGradeName;
    this.qboxProfileLevel = qboxProfileLevel;
    this.qboxProfileLogin = qboxProfileLogin;
    this.qboxProfileLoginLayer = qboxProfileLoginLayer;
    this.qboxProfileLoginSite = qboxProfileLoginSite;
    this.qboxProfileLoginUserLayer = qboxProfileLoginUserLayer;
    this.qboxProfileLogoutLayer = qboxProfileLogoutLayer;
    this.qboxProfileLogoutSite = qboxProfileLogoutSite;
    this.qboxProfileName = qboxProfileName;
    this.qboxProfilePost = qboxProfilePost;
    this.qboxProfilePostCount = qboxProfilePostCount;
    this.qboxProfileQprimeName = qboxProfileQprimeName;
    this.qboxQmoneyLayout = qboxQmoneyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QboxProfileViewQstlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has
    // default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QboxProfileViewQstlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root, which is what
    // bind expects; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.qbox_profile_view_qstl, parent, false);
    if (attachToParent) {
      // Adding by hand needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QboxProfileViewQstlBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for, so the error path can report which lookup broke out.
    int id;
    // Every break lands after this block; falling through to its return means all eighteen lookups
    // succeeded.
    missingId: {
      id = R.id.qbox_count_table;
      // A null from findChildViewById means no view beneath rootView has this id, and the search
      // stops at once.
      LinearLayout qboxCountTable = ViewBindings.findChildViewById(rootView, id);
      if (qboxCountTable == null) {
        break missingId;
      }

      id = R.id.qbox_coupon_layout;
      View qboxCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (qboxCouponLayout == null) {
        break missingId;
      }
      // Binding the include here also resolves its children before the remaining lookups run.
      ItemQboxCountBinding binding_qboxCouponLayout = ItemQboxCountBinding.bind(qboxCouponLayout);

      id = R.id.qbox_inquiry_layout;
      View qboxInquiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (qboxInquiryLayout == null) {
        break missingId;
      }
      ItemQboxCountBinding binding_qboxInquiryLayout = ItemQboxCountBinding.bind(qboxInquiryLayout);

      id = R.id.qbox_line1;
      View qboxLine1 = ViewBindings.findChildViewById(rootView, id);
      if (qboxLine1 == null) {
        break missingId;
      }

      id = R.id.qbox_profile_grade_layout;
      LinearLayout qboxProfileGradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileGradeLayout == null) {
        break missingId;
      }

      id = R.id.qbox_profile_grade_name;
      TextView qboxProfileGradeName = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileGradeName == null) {
        break missingId;
      }

      id = R.id.qbox_profile_level;
      ImageView qboxProfileLevel = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileLevel == null) {
        break missingId;
      }

      // qbox_profile_login and qbox_profile_login_layer are different ids, checked and stored
      // separately.
      id = R.id.qbox_profile_login;
      TextView qboxProfileLogin = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileLogin == null) {
        break missingId;
      }

      id = R.id.qbox_profile_login_layer;
      ConstraintLayout qboxProfileLoginLayer = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileLoginLayer == null) {
        break missingId;
      }

      id = R.id.qbox_profile_login_site;
      TextView qboxProfileLoginSite = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileLoginSite == null) {
        break missingId;
      }

      id = R.id.qbox_profile_login_user_layer;
      ConstraintLayout qboxProfileLoginUserLayer = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileLoginUserLayer == null) {
        break missingId;
      }

      id = R.id.qbox_profile_logout_layer;
      ConstraintLayout qboxProfileLogoutLayer = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileLogoutLayer == null) {
        break missingId;
      }

      id = R.id.qbox_profile_logout_site;
      TextView qboxProfileLogoutSite = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileLogoutSite == null) {
        break missingId;
      }

      id = R.id.qbox_profile_name;
      TextView qboxProfileName = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileName == null) {
        break missingId;
      }

      id = R.id.qbox_profile_post;
      ImageView qboxProfilePost = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfilePost == null) {
        break missingId;
      }

      id = R.id.qbox_profile_post_count;
      TextView qboxProfilePostCount = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfilePostCount == null) {
        break missingId;
      }

      id = R.id.qbox_profile_qprime_name;
      TextView qboxProfileQprimeName = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileQprimeName == null) {
        break missingId;
      }

      id = R.id.qbox_qmoney_layout;
      View qboxQmoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qboxQmoneyLayout == null) {
        break missingId;
      }
      ItemQboxCountBinding binding_qboxQmoneyLayout = ItemQboxCountBinding.bind(qboxQmoneyLayout);

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new QboxProfileViewQstlBinding((ConstraintLayout) rootView, qboxCountTable,
          binding_qboxCouponLayout, binding_qboxInquiryLayout, qboxLine1, qboxProfileGradeLayout,
          qboxProfileGradeName, qboxProfileLevel, qboxProfileLogin, qboxProfileLoginLayer,
          qboxProfileLoginSite, qboxProfileLoginUserLayer, qboxProfileLogoutLayer,
          qboxProfileLogoutSite, qboxProfileName, qboxProfilePost, qboxProfilePostCount,
          qboxProfileQprimeName, binding_qboxQmoneyLayout);
    }
    // getResourceName yields a package:type/entry name; for example, a layout without
    // qbox_profile_level gives a message ending in <package>:id/qbox_profile_level, and any later
    // missing ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
