/*
 * Binds the view_main_side_qcoin layout, a LinearLayout root with nine required children covering
 * a wallet button, a coin count with its icon, a loading indicator and a divider. inflate creates
 * the tree and hands it to bind, which resolves each child by id in declaration order. Either
 * every field is filled or an exception names the first id that failed to resolve.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainSideQcoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnWallet;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout sideMainMenuRoot;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCubeText;

  /**
   * Only bind calls this, after checking every argument, so all fields are non-null.
   */
  private ViewMainSideQcoinBinding(@NonNull LinearLayout rootView, @NonNull TextView btnWallet,
      @NonNull LinearLayout coinLayout, @NonNull View divider, @NonNull ImageView iconCoin,
      @NonNull ImageView ivLoading, @NonNull RelativeLayout loadingLayout,
      @NonNull RelativeLayout sideMainMenuRoot, @NonNull TextView tvCoinNum,
      @NonNull TextView tvCubeText) {
    this.rootView = rootView;
    this.btnWallet = btnWallet;
    this.coinLayout = coinLayout;
    this.divider = divider;
    this.iconCoin = iconCoin;
    this.ivLoading = ivLoading;
    this.loadingLayout = loadingLayout;
    this.sideMainMenuRoot = sideMainMenuRoot;
    this.tvCoinNum = tvCoinNum;
    this.tvCubeText = tvCubeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSideQcoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSideQcoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is deferred so the returned binding
    // wraps the inflated root.
    View root = inflater.inflate(R.layout.view_main_side_qcoin, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; the single-argument overload
      // passes null with false, which never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainSideQcoinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its id and breaks out. If the layout lacked both
    // coin_layout and tv_coin_num, only coin_layout is reported, since it is checked earlier.
    missingId: {
      TextView btnWallet = ViewBindings.findChildViewById(rootView, R.id.btn_wallet);
      if (btnWallet == null) {
        id = R.id.btn_wallet;
        break missingId;
      }
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, R.id.coin_layout);
      if (coinLayout == null) {
        id = R.id.coin_layout;
        break missingId;
      }
      // Declared as plain View, so any widget type carrying the divider id satisfies this lookup.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, R.id.icon_coin);
      if (iconCoin == null) {
        id = R.id.icon_coin;
        break missingId;
      }
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, R.id.iv_loading);
      if (ivLoading == null) {
        id = R.id.iv_loading;
        break missingId;
      }
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loading_layout);
      if (loadingLayout == null) {
        id = R.id.loading_layout;
        break missingId;
      }
      // side_main_menu_root is searched among the children, unlike bindings where the root carries
      // that id.
      RelativeLayout sideMainMenuRoot = ViewBindings.findChildViewById(rootView,
          R.id.side_main_menu_root);
      if (sideMainMenuRoot == null) {
        id = R.id.side_main_menu_root;
        break missingId;
      }
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, R.id.tv_coin_num);
      if (tvCoinNum == null) {
        id = R.id.tv_coin_num;
        break missingId;
      }
      TextView tvCubeText = ViewBindings.findChildViewById(rootView, R.id.tv_cube_text);
      if (tvCubeText == null) {
        id = R.id.tv_cube_text;
        break missingId;
      }
      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewMainSideQcoinBinding((LinearLayout) rootView, btnWallet, coinLayout, divider,
          iconCoin, ivLoading, loadingLayout, sideMainMenuRoot, tvCoinNum, tvCubeText);
    }
    // For a missing tv_cube_text this yields a message ending in id/tv_cube_text, after the prefix
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
