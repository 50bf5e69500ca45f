/*
 * Binds a curation post item under a LinearLayout root: a profile image and its container, a
 * curator id text, a direction image, a popular marker with image and text, a contents container,
 * and a like and reply row with heart icon, like text and reply text. The inflate overloads
 * inflate the layout, optionally attach it to a parent, and then call bind. bind resolves twelve
 * children in a fixed order and constructs the binding only when every lookup succeeds. This class
 * has the most children here, so a layout change is most likely to break its lookup chain. Callers
 * reach each view through the final public fields after bind returns.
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

public final class ViewItemCurationPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container views are exposed alongside their children so callers can change visibility or
   * layout for a whole group in one call.
   */
  @NonNull
  public final LinearLayout contentsLayout;

  @NonNull
  public final TextView curatorIdText;

  @NonNull
  public final ImageView directionImg;

  @NonNull
  public final ImageView iconHeart;

  /**
   * Holds the heart icon and the like and reply texts together; its children are bound separately
   * by their own ids.
   */
  @NonNull
  public final LinearLayout likeReplyLayout;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView popularImage;

  @NonNull
  public final TextView popularText;

  @NonNull
  public final ImageView postProfileImage;

  /**
   * The profile image and its container are bound under separate ids, so both must be present in
   * the layout.
   */
  @NonNull
  public final RelativeLayout postProfileImageLayout;

  @NonNull
  public final RelativeLayout postProfileLayout;

  @NonNull
  public final TextView replyText;

  /**
   * Takes the root plus twelve children in the same order that bind looks them up, and keeps every
   * reference unchanged.
   */
  private ViewItemCurationPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentsLayout, @NonNull TextView curatorIdText,
      @NonNull ImageView directionImg, @NonNull ImageView iconHeart,
      @NonNull LinearLayout likeReplyLayout, @NonNull TextView likeText,
      @NonNull ImageView popularImage, @NonNull TextView popularText,
      @NonNull ImageView postProfileImage, @NonNull RelativeLayout postProfileImageLayout,
      @NonNull RelativeLayout postProfileLayout, @NonNull TextView replyText) {
    this.rootView = rootView;
    this.contentsLayout = contentsLayout;
    this.curatorIdText = curatorIdText;
    this.directionImg = directionImg;
    this.iconHeart = iconHeart;
    this.likeReplyLayout = likeReplyLayout;
    this.likeText = likeText;
    this.popularImage = popularImage;
    this.popularText = popularText;
    this.postProfileImage = postProfileImage;
    this.postProfileImageLayout = postProfileImageLayout;
    this.postProfileLayout = postProfileLayout;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCurationPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCurationPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.view_item_curation_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCurationPostBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with id naming it.
    int id;
    missingId: {
      // Some ids here are camelCase and others snake_case; each must match the id declared in the
      // layout exactly, or the lookup returns null.
      id = R.id.contentsLayout;
      LinearLayout contentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentsLayout == null) {
        break missingId;
      }

      id = R.id.curator_id_text;
      TextView curatorIdText = ViewBindings.findChildViewById(rootView, id);
      if (curatorIdText == null) {
        break missingId;
      }

      id = R.id.direction_img;
      ImageView directionImg = ViewBindings.findChildViewById(rootView, id);
      if (directionImg == null) {
        break missingId;
      }

      // With several views missing, the error reports the first in this order: contents, curator
      // id, direction, heart, like and reply row, like text, popular image, popular text, profile
      // image, profile image container, profile container, reply text.
      id = R.id.iconHeart;
      ImageView iconHeart = ViewBindings.findChildViewById(rootView, id);
      if (iconHeart == null) {
        break missingId;
      }

      id = R.id.like_reply_layout;
      LinearLayout likeReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeReplyLayout == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.popular_image;
      ImageView popularImage = ViewBindings.findChildViewById(rootView, id);
      if (popularImage == null) {
        break missingId;
      }

      id = R.id.popular_text;
      TextView popularText = ViewBindings.findChildViewById(rootView, id);
      if (popularText == null) {
        break missingId;
      }

      id = R.id.post_profile_image;
      ImageView postProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (postProfileImage == null) {
        break missingId;
      }

      id = R.id.post_profile_image_layout;
      // The declared type must match the widget in the layout; a different class under this id
      // throws ClassCastException at assignment instead of reaching the null check.
      RelativeLayout postProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (postProfileImageLayout == null) {
        break missingId;
      }

      id = R.id.post_profile_layout;
      RelativeLayout postProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (postProfileLayout == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups are non-null; the cast requires the layout's root to
      // be a LinearLayout.
      return new ViewItemCurationPostBinding((LinearLayout) rootView, contentsLayout, curatorIdText,
          directionImg, iconHeart, likeReplyLayout, likeText, popularImage, popularText,
          postProfileImage, postProfileImageLayout, postProfileLayout, replyText);
    }
    // Works only because each lookup assigned id before the break, so the name belongs to the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
