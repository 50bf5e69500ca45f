/*
 * Holds typed references to the eight views of the view_youtube_controller layout under a
 * FrameLayout root: play, pause, mute, unmute and add-to-cart buttons, the containers around them
 * and a plain panel view. The inflate overloads inflate that layout and pass its root to bind, and
 * bind can also be called on a root that is already inflated. bind searches for the views one by
 * one in a fixed order and returns a holder only when every one is present. If a view is absent it
 * throws, and the message names the first absent id, so one call reports one problem at a time.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewYoutubeControllerBinding implements ViewBinding {
  /**
   * The outermost FrameLayout; getRoot returns it for adding to a hierarchy.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton controllerAddToCart;

  @NonNull
  public final ConstraintLayout controllerContainer;

  @NonNull
  public final ImageButton controllerMute;

  @NonNull
  public final FrameLayout controllerMuteContainer;

  /**
   * Kept as a plain View because no more specific type is required of it; callers can only use
   * View methods on it without a cast.
   */
  @NonNull
  public final View controllerPanel;

  @NonNull
  public final ImageButton controllerPauseButton;

  @NonNull
  public final ImageButton controllerPlayButton;

  @NonNull
  public final ImageButton controllerUnmute;

  private ViewYoutubeControllerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton controllerAddToCart, @NonNull ConstraintLayout controllerContainer,
      @NonNull ImageButton controllerMute, @NonNull FrameLayout controllerMuteContainer,
      @NonNull View controllerPanel, @NonNull ImageButton controllerPauseButton,
      @NonNull ImageButton controllerPlayButton, @NonNull ImageButton controllerUnmute) {
    this.rootView = rootView;
    this.controllerAddToCart = controllerAddToCart;
    this.controllerContainer = controllerContainer;
    this.controllerMute = controllerMute;
    this.controllerMuteContainer = controllerMuteContainer;
    this.controllerPanel = controllerPanel;
    this.controllerPauseButton = controllerPauseButton;
    this.controllerPlayButton = controllerPlayButton;
    this.controllerUnmute = controllerUnmute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYoutubeControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no layout params from a parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYoutubeControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on purpose, because inflate would otherwise return the parent instead of the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.view_youtube_controller, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since this line adds the root to it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYoutubeControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id first, so when a null result breaks out, id still holds the
    // missing view's id. Lookups run in declaration order, and a later missing view is reported
    // only after the earlier ones are found.
    missingId: {
      id = R.id.controller_add_to_cart;
      ImageButton controllerAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (controllerAddToCart == null) {
        break missingId;
      }

      id = R.id.controller_container;
      ConstraintLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.controller_mute;
      ImageButton controllerMute = ViewBindings.findChildViewById(rootView, id);
      if (controllerMute == null) {
        break missingId;
      }

      id = R.id.controller_mute_container;
      FrameLayout controllerMuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerMuteContainer == null) {
        break missingId;
      }

      id = R.id.controller_panel;
      View controllerPanel = ViewBindings.findChildViewById(rootView, id);
      if (controllerPanel == null) {
        break missingId;
      }

      id = R.id.controller_pause_button;
      ImageButton controllerPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (controllerPauseButton == null) {
        break missingId;
      }

      id = R.id.controller_play_button;
      ImageButton controllerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (controllerPlayButton == null) {
        break missingId;
      }

      id = R.id.controller_unmute;
      ImageButton controllerUnmute = ViewBindings.findChildViewById(rootView, id);
      if (controllerUnmute == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new ViewYoutubeControllerBinding((FrameLayout) rootView, controllerAddToCart,
          controllerContainer, controllerMute, controllerMuteContainer, controllerPanel,
          controllerPauseButton, controllerPlayButton, controllerUnmute);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
