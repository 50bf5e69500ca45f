/*
 * Wraps the inflated custom_playback_control_view layout in a typed object whose final fields
 * point straight at its child views, so callers reach the seek bar, play image, message list and
 * other controls without repeated lookups. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up every required child by ID in a fixed order and hands the
 * results to the private constructor. Five children are wrapped in their own binding classes
 * rather than exposed as plain views. Because bind is the only path to the constructor, every
 * field is non-null once an instance exists; a missing view aborts with an exception naming its
 * ID.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.video.view.FadingEdgeTopRecyclerView;
import net.sytador.common.video.view.seekbar.RoundCornerProgressBar;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; the constructor is
 * private, so instances come only from bind or the inflate methods that call it.
 */
public final class CustomPlaybackControlViewBinding implements ViewBinding {
  /**
   * Root of the layout, cast to RelativeLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alphaView;

  @NonNull
  public final View animationLayout;

  @NonNull
  public final ImageView backwardImg;

  @NonNull
  public final ConstraintLayout backwardPlaying;

  @NonNull
  public final TextView backwardText;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CardView bannerLayer;

  /**
   * Holds a binding built from the view with ID button_container, not that view itself, so the
   * children inside it are reached through this nested object.
   */
  @NonNull
  public final CastButtonLayoutBinding buttonContainer;

  @NonNull
  public final CastGoodsItemBinding castGoodsContainer;

  @NonNull
  public final CastMessageInputBinding castMessageInput;

  @NonNull
  public final ImageView forwardImg;

  @NonNull
  public final ConstraintLayout forwardPlaying;

  @NonNull
  public final TextView forwardText;

  @NonNull
  public final RelativeLayout fullControlLayout;

  @NonNull
  public final CastHeaderLayoutBinding headerView;

  @NonNull
  public final ConstraintLayout landFrameDummy;

  @NonNull
  public final SeekBar mediacontrollerProgress;

  @NonNull
  public final CardView msgAlertLayout;

  @NonNull
  public final TextView msgAlertLayoutMsg;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final RelativeLayout msgRecyclerContainer;

  @NonNull
  public final FadingEdgeTopRecyclerView msgRecyclerView;

  @NonNull
  public final CastMsgPinItemBinding pinMsgLayout;

  @NonNull
  public final ImageView play;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RoundCornerProgressBar progressUi;

  @NonNull
  public final LinearLayout recHeaderContainer;

  @NonNull
  public final RelativeLayout smallToFull;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView totalTime;

  /**
   * Only stores what it is given; every lookup and null check has already happened in bind, which
   * is its only caller.
   */
  private CustomPlaybackControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alphaView, @NonNull View animationLayout, @NonNull ImageView backwardImg,
      @NonNull ConstraintLayout backwardPlaying, @NonNull TextView backwardText,
      @NonNull ImageView bannerImage, @NonNull CardView bannerLayer,
      @NonNull CastButtonLayoutBinding buttonContainer,
      @NonNull CastGoodsItemBinding castGoodsContainer,
      @NonNull CastMessageInputBinding castMessageInput, @NonNull ImageView forwardImg,
      @NonNull ConstraintLayout forwardPlaying, @NonNull TextView forwardText,
      @NonNull RelativeLayout fullControlLayout, @NonNull CastHeaderLayoutBinding headerView,
      @NonNull ConstraintLayout landFrameDummy, @NonNull SeekBar mediacontrollerProgress,
      @NonNull CardView msgAlertLayout, @NonNull TextView msgAlertLayoutMsg,
      @NonNull LinearLayout msgLayout, @NonNull RelativeLayout msgRecyclerContainer,
      @NonNull FadingEdgeTopRecyclerView msgRecyclerView, @NonNull CastMsgPinItemBinding pinMsgLayout,
      @NonNull ImageView play, @NonNull RelativeLayout progressLayout,
      @NonNull RoundCornerProgressBar progressUi, @NonNull LinearLayout recHeaderContainer,
      @NonNull RelativeLayout smallToFull, @NonNull TextView timeCurrent,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.animationLayout = animationLayout;
    this.backwardImg = backwardImg;
    this.backwardPlaying = backwardPlaying;
    this.backwardText = backwardText;
    this.bannerImage = bannerImage;
    this.bannerLayer = bannerLayer;
    this.buttonContainer = buttonContainer;
    this.castGoodsContainer = castGoodsContainer;
    this.castMessageInput = castMessageInput;
    this.forwardImg = forwardImg;
    this.forwardPlaying = forwardPlaying;
    this.forwardText = forwardText;
    this.fullControlLayout = fullControlLayout;
    this.headerView = headerView;
    this.landFrameDummy = landFrameDummy;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.msgAlertLayout = msgAlertLayout;
    this.msgAlertLayoutMsg = msgAlertLayoutMsg;
    this.msgLayout = msgLayout;
    this.msgRecyclerContainer = msgRecyclerContainer;
    this.msgRecyclerView = msgRecyclerView;
    this.pinMsgLayout = pinMsgLayout;
    this.play = play;
    this.progressLayout = progressLayout;
    this.progressUi = progressUi;
    this.recHeaderContainer = recHeaderContainer;
    this.smallToFull = smallToFull;
    this.timeCurrent = timeCurrent;
    this.totalTime = totalTime;
  }

  /**
   * Returns the same root that was passed to bind, so after inflating, this is the view to place
   * in the hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static CustomPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting LayoutInflater attach, then adds the root by hand when asked; the
   * parent is still passed to inflate so the root gets layout params generated by it.
   * attachToParent true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static CustomPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself and not
    // the parent, which is what bind needs in order to cast it.
    View root = inflater.inflate(R.layout.custom_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and builds the binding only if all are found. It
   * accepts any view inflated from this layout, not only one created by inflate here.
   */
  @NonNull
  public static CustomPlaybackControlViewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; it is declared outside the labelled block so the
    // error path after the block can still read it.
    int id;
    // The labelled block is the single exit for failure: each lookup first stores its ID in id,
    // and a null result breaks out. The label and the later local String share a spelling, which
    // compiles because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.alpha_view;
      // ViewBindings.findChildViewById searches the root's children and their descendants rather
      // than the root itself, and returns null instead of throwing when nothing matches.
      ImageView alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.animation_layout;
      View animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.backward_img;
      ImageView backwardImg = ViewBindings.findChildViewById(rootView, id);
      if (backwardImg == null) {
        break missingId;
      }

      id = R.id.backward_playing;
      ConstraintLayout backwardPlaying = ViewBindings.findChildViewById(rootView, id);
      if (backwardPlaying == null) {
        break missingId;
      }

      id = R.id.backward_text;
      TextView backwardText = ViewBindings.findChildViewById(rootView, id);
      if (backwardText == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_layer;
      CardView bannerLayer = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayer == null) {
        break missingId;
      }

      id = R.id.button_container;
      // Looked up as a plain View because only its presence is checked here; the typed views
      // inside it are bound by the nested binding created next.
      View buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so any exception from its
      // own bind escapes before the later lookups in this method run.
      CastButtonLayoutBinding binding_buttonContainer = CastButtonLayoutBinding.bind(buttonContainer);

      id = R.id.cast_goods_container;
      View castGoodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (castGoodsContainer == null) {
        break missingId;
      }
      CastGoodsItemBinding binding_castGoodsContainer = CastGoodsItemBinding.bind(castGoodsContainer);

      id = R.id.cast_message_input;
      View castMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (castMessageInput == null) {
        break missingId;
      }
      CastMessageInputBinding binding_castMessageInput = CastMessageInputBinding.bind(castMessageInput);

      id = R.id.forward_img;
      ImageView forwardImg = ViewBindings.findChildViewById(rootView, id);
      if (forwardImg == null) {
        break missingId;
      }

      id = R.id.forward_playing;
      ConstraintLayout forwardPlaying = ViewBindings.findChildViewById(rootView, id);
      if (forwardPlaying == null) {
        break missingId;
      }

      id = R.id.forward_text;
      TextView forwardText = ViewBindings.findChildViewById(rootView, id);
      if (forwardText == null) {
        break missingId;
      }

      id = R.id.full_control_layout;
      RelativeLayout fullControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullControlLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      CastHeaderLayoutBinding binding_headerView = CastHeaderLayoutBinding.bind(headerView);

      id = R.id.land_frame_dummy;
      ConstraintLayout landFrameDummy = ViewBindings.findChildViewById(rootView, id);
      if (landFrameDummy == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      SeekBar mediacontrollerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerProgress == null) {
        break missingId;
      }

      id = R.id.msg_alert_layout;
      CardView msgAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertLayout == null) {
        break missingId;
      }

      id = R.id.msg_alert_layout_msg;
      TextView msgAlertLayoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (msgAlertLayoutMsg == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.msg_recycler_container;
      RelativeLayout msgRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.msg_recycler_view;
      // Declared as FadingEdgeTopRecyclerView, so the view with this ID must be of that class, or
      // the assignment fails with ClassCastException.
      FadingEdgeTopRecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      id = R.id.pin_msg_layout;
      View pinMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinMsgLayout == null) {
        break missingId;
      }
      CastMsgPinItemBinding binding_pinMsgLayout = CastMsgPinItemBinding.bind(pinMsgLayout);

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_ui;
      RoundCornerProgressBar progressUi = ViewBindings.findChildViewById(rootView, id);
      if (progressUi == null) {
        break missingId;
      }

      id = R.id.rec_header_container;
      LinearLayout recHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (recHeaderContainer == null) {
        break missingId;
      }

      id = R.id.small_to_full;
      RelativeLayout smallToFull = ViewBindings.findChildViewById(rootView, id);
      if (smallToFull == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null. The root is cast to RelativeLayout
      // only now, so a root of another type fails with ClassCastException even after every child
      // was found. Argument order must match the constructor's parameter list, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new CustomPlaybackControlViewBinding((RelativeLayout) rootView, alphaView,
          animationLayout, backwardImg, backwardPlaying, backwardText, bannerImage, bannerLayer,
          binding_buttonContainer, binding_castGoodsContainer, binding_castMessageInput, forwardImg,
          forwardPlaying, forwardText, fullControlLayout, binding_headerView, landFrameDummy,
          mediacontrollerProgress, msgAlertLayout, msgAlertLayoutMsg, msgLayout,
          msgRecyclerContainer, msgRecyclerView, binding_pinMsgLayout, play, progressLayout,
          progressUi, recHeaderContainer, smallToFull, timeCurrent, totalTime);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name. For example, if alpha_view is found but animation_layout is not, id
    // still holds R.id.animation_layout and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a half-bound object; only
    // the first missing view is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
