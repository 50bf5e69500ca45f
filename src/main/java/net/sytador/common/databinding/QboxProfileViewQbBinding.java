/*
 * Gives typed access to the views of the qbox_profile_view_qb layout, so callers can reach them
 * without repeated id lookups. Callers either inflate the layout with one of the inflate methods,
 * which pass the new root to bind, or hand an already inflated root straight to bind. bind looks
 * up all nineteen required children by id in a fixed order and wraps the three included count rows
 * in ItemQboxCountBinding objects. It builds an instance only when every lookup succeeds; the
 * first missing id ends the call with a NullPointerException that names it. The resulting object
 * holds final references that never change after construction.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class QboxProfileViewQbBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind fills it by casting
   * the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWallet;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final RelativeLayout coinProfileLayout;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LinearLayout qboxCountTable;

  /**
   * Holds a nested binding for the included row under qbox_coupon_layout, not the raw View;
   * qboxInquiryLayout and qboxQmoneyLayout are held the same way.
   */
  @NonNull
  public final ItemQboxCountBinding qboxCouponLayout;

  @NonNull
  public final ItemQboxCountBinding qboxInquiryLayout;

  @NonNull
  public final View qboxLine1;

  @NonNull
  public final View qboxLine2;

  @NonNull
  public final ConstraintLayout qboxProfileLayout;

  @NonNull
  public final TextView qboxProfileName;

  @NonNull
  public final LinearLayout qboxProfileNameLayout;

  @NonNull
  public final ImageView qboxProfilePost;

  @NonNull
  public final TextView qboxProfilePostCount;

  @NonNull
  public final ItemQboxCountBinding qboxQmoneyLayout;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCubeText;

  /**
   * Private, so bind is the only way to build an instance, and every field passed in has already
   * passed a null check.
   */
  private QboxProfileViewQbBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWallet,
      @NonNull LinearLayout coinLayout, @NonNull RelativeLayout coinProfileLayout,
      @NonNull ImageView iconCoin, @NonNull ImageView ivLoading,
      @NonNull RelativeLayout loadingLayout, @NonNull LinearLayout qboxCountTable,
      @NonNull ItemQboxCountBinding qboxCouponLayout,
      @NonNull ItemQboxCountBinding qboxInquiryLayout, @NonNull View qboxLine1,
      @NonNull View qboxLine2, @NonNull ConstraintLayout qboxProfileLayout,
      @NonNull TextView qboxProfileName, @NonNull LinearLayout qboxProfileNameLayout,
      @NonNull ImageView qboxProfilePost, @NonNull TextView qboxProfilePostCount,
      @NonNull ItemQboxCountBinding qboxQmoneyLayout, @NonNull TextView tvCoinNum,
      @NonNull TextView tvCubeText) {
    this.rootView = rootView;
    this.btnWallet = btnWallet;
    this.coinLayout = coinLayout;
    this.coinProfileLayout = coinProfileLayout;
    this.iconCoin = iconCoin;
    this.ivLoading = ivLoading;
    this.loadingLayout = loadingLayout;
    this.qboxCountTable = qboxCountTable;
    this.qboxCouponLayout = qboxCouponLayout;
    this.qboxInquiryLayout = qboxInquiryLayout;
    this.qboxLine1 = qboxLine1;
    this.qboxLine2 = qboxLine2;
    this.qboxProfileLayout = qboxProfileLayout;
    this.qboxProfileName = qboxProfileName;
    this.qboxProfileNameLayout = qboxProfileNameLayout;
    this.qboxProfilePost = qboxProfilePost;
    this.qboxProfilePostCount = qboxProfilePostCount;
    this.qboxQmoneyLayout = qboxQmoneyLayout;
    this.tvCoinNum = tvCoinNum;
    this.tvCubeText = tvCubeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, typed as the layout's root class.
    return rootView;
  }

  @NonNull
  public static QboxProfileViewQbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QboxProfileViewQbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the layout's own root; attaching by hand below means bind never receives the
    // parent instead.
    View root = inflater.inflate(R.layout.qbox_profile_view_qb, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QboxProfileViewQbBinding bind(@NonNull View rootView) {
    // Set just before each search, so after a break it names exactly the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below it, and reaching the
    // return inside means all nineteen views were found.
    missingId: {
      id = R.id.btn_wallet;
      // findChildViewById searches the views beneath rootView; a null result means the layout has
      // no view with this id.
      Button btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coin_profile_layout;
      RelativeLayout coinProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinProfileLayout == null) {
        break missingId;
      }

      id = R.id.icon_coin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.qbox_count_table;
      LinearLayout qboxCountTable = ViewBindings.findChildViewById(rootView, id);
      if (qboxCountTable == null) {
        break missingId;
      }

      id = R.id.qbox_coupon_layout;
      View qboxCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (qboxCouponLayout == null) {
        break missingId;
      }
      // The included row is bound right after its null check, so its own children are resolved
      // before the outer lookups go on.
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

      id = R.id.qbox_line2;
      View qboxLine2 = ViewBindings.findChildViewById(rootView, id);
      if (qboxLine2 == null) {
        break missingId;
      }

      id = R.id.qbox_profile_layout;
      ConstraintLayout qboxProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileLayout == null) {
        break missingId;
      }

      id = R.id.qbox_profile_name;
      TextView qboxProfileName = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileName == null) {
        break missingId;
      }

      id = R.id.qbox_profile_name_layout;
      LinearLayout qboxProfileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (qboxProfileNameLayout == null) {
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

      id = R.id.qbox_qmoney_layout;
      View qboxQmoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qboxQmoneyLayout == null) {
        break missingId;
      }
      ItemQboxCountBinding binding_qboxQmoneyLayout = ItemQboxCountBinding.bind(qboxQmoneyLayout);

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_cube_text;
      TextView tvCubeText = ViewBindings.findChildViewById(rootView, id);
      if (tvCubeText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new QboxProfileViewQbBinding((ConstraintLayout) rootView, btnWallet, coinLayout,
          coinProfileLayout, iconCoin, ivLoading, loadingLayout, qboxCountTable,
          binding_qboxCouponLayout, binding_qboxInquiryLayout, qboxLine1, qboxLine2,
          qboxProfileLayout, qboxProfileName, qboxProfileNameLayout, qboxProfilePost,
          qboxProfilePostCount, binding_qboxQmoneyLayout, tvCoinNum, tvCubeText);
    }
    // Lookups run in field order, so only the first absent view is reported even if several are
    // missing. getResourceName turns the numeric id into a package:type/entry name; if
    // tv_cube_text were absent, the message would end in <package>:id/tv_cube_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
