/*
 * Binds the custom_player_view layout to typed fields for its video frame, shutter, subtitles,
 * thumbnail image, control view and cutout area, plus one child wrapped in a
 * CastHeaderLayoutBinding. The inflate overloads inflate the layout and pass the root to bind.
 * bind checks all seven children in order and throws on the first one missing, naming its ID, so a
 * returned object has every field non-null.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

import net.sytador.common.R;
import net.sytador.common.video.videoPlayerService.CustomPlaybackControlView;

public final class CustomPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as CustomPlaybackControlView, so the view at this ID must be of that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomPlaybackControlView control;

  @NonNull
  public final FrameLayout displayCutoutArea;

  /**
   * Not a plain view: the child with ID land_view_dummy is wrapped by the same binding class that
   * the playback control binding uses for its header_view.
   */
  @NonNull
  public final CastHeaderLayoutBinding landViewDummy;

  @NonNull
  public final View shutter;

  @NonNull
  public final SubtitleView subtitles;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final AspectRatioFrameLayout videoFrame;

  private CustomPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomPlaybackControlView control, @NonNull FrameLayout displayCutoutArea,
      @NonNull CastHeaderLayoutBinding landViewDummy, @NonNull View shutter,
      @NonNull SubtitleView subtitles, @NonNull ImageView thumbnailImage,
      @NonNull AspectRatioFrameLayout videoFrame) {
    this.rootView = rootView;
    this.control = control;
    this.displayCutoutArea = displayCutoutArea;
    this.landViewDummy = landViewDummy;
    this.shutter = shutter;
    this.subtitles = subtitles;
    this.thumbnailImage = thumbnailImage;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attachment is left to the flag below, so the value
    // returned here is always the layout root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.custom_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and a null result breaks out, so the code after the block sees
    // the ID of the first missing child; all seven must be found to reach the constructor.
    missingId: {
      id = R.id.control;
      CustomPlaybackControlView control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.display_cutout_area;
      FrameLayout displayCutoutArea = ViewBindings.findChildViewById(rootView, id);
      if (displayCutoutArea == null) {
        break missingId;
      }

      id = R.id.land_view_dummy;
      View landViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (landViewDummy == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found, before shutter and the
      // remaining views are looked up.
      CastHeaderLayoutBinding binding_landViewDummy = CastHeaderLayoutBinding.bind(landViewDummy);

      id = R.id.shutter;
      View shutter = ViewBindings.findChildViewById(rootView, id);
      if (shutter == null) {
        break missingId;
      }

      id = R.id.subtitles;
      SubtitleView subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.video_frame;
      AspectRatioFrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      return new CustomPlayerViewBinding((FrameLayout) rootView, control, displayCutoutArea,
          binding_landViewDummy, shutter, subtitles, thumbnailImage, videoFrame);
    }
    // For example, with control and display_cutout_area present but land_view_dummy absent, id
    // still holds R.id.land_view_dummy and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
