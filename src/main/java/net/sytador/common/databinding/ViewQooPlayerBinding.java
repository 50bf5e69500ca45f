/*
 * Binds the view_qoo_player layout, whose ConstraintLayout root holds an ExoPlayer PlayerView and
 * a YouTubePlayerView. inflate turns the layout resource into views and delegates to bind, which
 * requires both children by id and fails with the missing one's resource name. Both players are
 * exposed together as fields, and a binding is built only when both were found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import net.sytador.common.R;
import net.sytador.common.views.video.youtube.YouTubePlayerView;

public final class ViewQooPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ViewQooPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView exoPlayerView, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQooPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQooPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root; parent still supplies its layout params
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_qoo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQooPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // exo_player_view is looked up first, so when both children are absent the error names
    // exo_player_view only.
    missingId: {
      id = R.id.exo_player_view;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ViewQooPlayerBinding((ConstraintLayout) rootView, exoPlayerView, youtubePlayerView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
