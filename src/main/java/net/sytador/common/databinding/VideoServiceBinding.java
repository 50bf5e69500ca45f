/*
 * View binding for the video_service layout, holding typed references to its badge container,
 * button layout, live and quiz images, player view and RelativeLayout root. inflate always
 * inflates detached, adds the view to the parent itself when asked, and then hands off to bind.
 * bind looks up each required child by id in a fixed order and returns a binding only when all
 * five are found. The first view that is missing ends the labelled block and is reported by its
 * resource name in a NullPointerException.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.video.videoPlayerService.CustomExoPlayerView;

public final class VideoServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final CustomExoPlayerView playerView;

  @NonNull
  public final ImageView quizImage;

  @NonNull
  public final RelativeLayout root;

  private VideoServiceBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout badgeLayout,
      @NonNull RelativeLayout btnLayout, @NonNull ImageView liveImage,
      @NonNull CustomExoPlayerView playerView, @NonNull ImageView quizImage,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.btnLayout = btnLayout;
    this.liveImage = liveImage;
    this.playerView = playerView;
    this.quizImage = quizImage;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false makes inflate return the inflated
    // view rather than the parent, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.video_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoServiceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.badge_layout;
      LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.live_image;
      ImageView liveImage = ViewBindings.findChildViewById(rootView, id);
      if (liveImage == null) {
        break missingId;
      }

      id = R.id.player_view;
      CustomExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.quiz_image;
      ImageView quizImage = ViewBindings.findChildViewById(rootView, id);
      if (quizImage == null) {
        break missingId;
      }

      // The root is not looked up; it is the passed view cast to RelativeLayout, so a view of
      // another type fails with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new VideoServiceBinding((RelativeLayout) rootView, badgeLayout, btnLayout, liveImage,
          playerView, quizImage, root);
    }
    // Reached only through a break. For example, if live_image is absent, id still holds
    // R.id.live_image and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
