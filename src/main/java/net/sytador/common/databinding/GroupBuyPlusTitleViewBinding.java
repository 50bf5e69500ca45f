/*
 * Wraps group_buy_plus_title_view, whose LinearLayout root is also its only named view, so no
 * child lookup is needed and bind can fail only on a null or wrongly typed root.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytador.common.R;

public final class GroupBuyPlusTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout groupBuyPlusTitleLayout;

  private GroupBuyPlusTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupBuyPlusTitleLayout) {
    this.rootView = rootView;
    this.groupBuyPlusTitleLayout = groupBuyPlusTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupBuyPlusTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupBuyPlusTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_buy_plus_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupBuyPlusTitleViewBinding bind(@NonNull View rootView) {
    // With no IDs to look up there is no missing-view path; a null rootView is rejected here with
    // a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout groupBuyPlusTitleLayout = (LinearLayout) rootView;

    return new GroupBuyPlusTitleViewBinding((LinearLayout) rootView, groupBuyPlusTitleLayout);
  }
}
