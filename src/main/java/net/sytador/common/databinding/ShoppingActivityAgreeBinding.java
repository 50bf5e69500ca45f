/*
 * View binding for shopping_activity_agree that exposes its RelativeLayout root and ten child
 * views, including custom header navigation and loading views. inflate builds the tree and passes
 * it to bind. bind looks up each view by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. Only a fully resolved tree yields a
 * binding, so every public field is non-null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CommLoadingView;
import net.sytador.common.views.HeaderNavigationView;

public final class ShoppingActivityAgreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final RelativeLayout appInfoLayout;

  @NonNull
  public final TextView appText;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final HeaderNavigationView headerLayout;

  /**
   * Declared as a plain View, so a view of any type under loading_background is accepted.
   */
  @NonNull
  public final View loadingBackground;

  @NonNull
  public final CommLoadingView loadingLayout;

  @NonNull
  public final TextView userIdText;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ShoppingActivityAgreeBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeButton,
      @NonNull ImageView appIcon, @NonNull RelativeLayout appInfoLayout, @NonNull TextView appText,
      @NonNull TextView appTitle, @NonNull TextView descriptionText,
      @NonNull HeaderNavigationView headerLayout, @NonNull View loadingBackground,
      @NonNull CommLoadingView loadingLayout, @NonNull TextView userIdText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.appIcon = appIcon;
    this.appInfoLayout = appInfoLayout;
    this.appText = appText;
    this.appTitle = appTitle;
    this.descriptionText = descriptionText;
    this.headerLayout = headerLayout;
    this.loadingBackground = loadingBackground;
    this.loadingLayout = loadingLayout;
    this.userIdText = userIdText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingActivityAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingActivityAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.shopping_activity_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingActivityAgreeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a break leaves the block, id holds the
    // first missing view. If app_icon is absent, the search stops after agree_button and the
    // exception reports app_icon; later views are never looked up.
    missingId: {
      id = R.id.agree_button;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_info_layout;
      RelativeLayout appInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appInfoLayout == null) {
        break missingId;
      }

      id = R.id.app_text;
      TextView appText = ViewBindings.findChildViewById(rootView, id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException here rather than the missing-view error.
      HeaderNavigationView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loading_background;
      View loadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackground == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      CommLoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.user_id_text;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ShoppingActivityAgreeBinding((RelativeLayout) rootView, agreeButton, appIcon,
          appInfoLayout, appText, appTitle, descriptionText, headerLayout, loadingBackground,
          loadingLayout, userIdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package-qualified resource name of the first
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
