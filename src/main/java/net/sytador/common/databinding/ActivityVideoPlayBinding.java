/*
 * Holds final references to the video view, the play button and the cancel and send buttons, and
 * offers static factories that either inflate activity_video_play or bind a view already inflated
 * from it. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the Object-typed ones, which pass the layout id to ViewDataBinding. A subclass
 * supplies the four views through the constructor.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

/**
 * Data binding base for activity_video_play (VideoPlayActivity): the video view, its play
 * button and the cancel and send buttons; no variables are declared.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final VideoView videoView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; each view is assigned
   * once here and never replaced.
   */
  protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelBtn, ImageButton playBtn, Button sendBtn, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.playBtn = playBtn;
    this.sendBtn = sendBtn;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_play, root, attachToRoot,
   * component)
   */
  @Deprecated
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_play, null, false, component)
   */
  @Deprecated
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, and its layout_
    // attributes from the XML are ignored by LayoutInflater.
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that already holds this layout; the cast relies on the layout
    // id matching it.
    return (ActivityVideoPlayBinding)bind(component, view, R.layout.activity_video_play);
  }
}
