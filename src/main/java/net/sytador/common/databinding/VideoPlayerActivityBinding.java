/*
 * Abstract data-binding holder for the video_player_activity layout. It exposes the event overlay,
 * the number label, the root RelativeLayout and the player view as final fields. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.video_player_activity, and data binding chooses the concrete subclass from that layout.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads that do.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.video.videoPlayerService.CustomExoPlayerView;
import net.sytador.common.video.videoPlayerService.LiveCastEventLayout;

public abstract class VideoPlayerActivityBinding extends ViewDataBinding {
  public final LiveCastEventLayout eventLayout;

  public final TextView numberText;

  public final RelativeLayout playerRoot;

  public final CustomExoPlayerView playerView;

  /**
   * Called by the concrete subclass once it has mapped the layout's views. _localFieldCount goes
   * to ViewDataBinding, which sizes its observable-field tracking from it.
   */
  protected VideoPlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveCastEventLayout eventLayout, TextView numberText, RelativeLayout playerRoot,
      CustomExoPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventLayout = eventLayout;
    this.numberText = numberText;
    this.playerRoot = playerRoot;
    this.playerView = playerView;
  }

  public static VideoPlayerActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so inflateInternal decides both the layout
    // params and the attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayerActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<VideoPlayerActivityBinding>inflateInternal(inflater, R.layout.video_player_activity, root, attachToRoot, component);
  }

  public static VideoPlayerActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayerActivityBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not added to any
    // view group.
    return ViewDataBinding.<VideoPlayerActivityBinding>inflateInternal(inflater, R.layout.video_player_activity, null, false, component);
  }

  public static VideoPlayerActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayerActivityBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from video_player_activity, because bind resolves
    // the binding class from that layout id.
    return (VideoPlayerActivityBinding)bind(component, view, R.layout.video_player_activity);
  }
}
