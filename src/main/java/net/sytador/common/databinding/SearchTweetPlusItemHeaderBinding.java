/*
 * Wraps the search_tweet_plus_item_header layout, a RelativeLayout root, and exposes its title,
 * help button, contents container and share controls as final fields. inflate creates the tree and
 * delegates to bind. bind looks up each required child in turn and builds the binding only when
 * all of them are present. Otherwise it throws, naming the first missing id.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class SearchTweetPlusItemHeaderBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot(); unlike the child fields it is not public.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentsContainer;

  @NonNull
  public final ImageButton searchTweetHelp;

  @NonNull
  public final LinearLayout shareTweet;

  @NonNull
  public final ImageButton shareTweetImage;

  @NonNull
  public final ImageButton shareTweetNext;

  @NonNull
  public final TextView tweetPlusTitle;

  /**
   * Private; only bind constructs instances, after confirming every child exists.
   */
  private SearchTweetPlusItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentsContainer, @NonNull ImageButton searchTweetHelp,
      @NonNull LinearLayout shareTweet, @NonNull ImageButton shareTweetImage,
      @NonNull ImageButton shareTweetNext, @NonNull TextView tweetPlusTitle) {
    this.rootView = rootView;
    this.contentsContainer = contentsContainer;
    this.searchTweetHelp = searchTweetHelp;
    this.shareTweet = shareTweet;
    this.shareTweetImage = shareTweetImage;
    this.shareTweetNext = shareTweetNext;
    this.tweetPlusTitle = tweetPlusTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTweetPlusItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: the root is neither sized against nor added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTweetPlusItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; attaching happens separately below so
    // the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.search_tweet_plus_item_header, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTweetPlusItemHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.contentsContainer;
      LinearLayout contentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentsContainer == null) {
        break missingId;
      }

      id = R.id.search_tweet_help;
      ImageButton searchTweetHelp = ViewBindings.findChildViewById(rootView, id);
      if (searchTweetHelp == null) {
        break missingId;
      }

      id = R.id.share_tweet;
      LinearLayout shareTweet = ViewBindings.findChildViewById(rootView, id);
      if (shareTweet == null) {
        break missingId;
      }

      id = R.id.share_tweet_image;
      ImageButton shareTweetImage = ViewBindings.findChildViewById(rootView, id);
      if (shareTweetImage == null) {
        break missingId;
      }

      id = R.id.share_tweet_next;
      ImageButton shareTweetNext = ViewBindings.findChildViewById(rootView, id);
      if (shareTweetNext == null) {
        break missingId;
      }

      id = R.id.tweet_plus_title;
      TextView tweetPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tweetPlusTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all children are found, so a root of another type
      // raises ClassCastException at this point.
      return new SearchTweetPlusItemHeaderBinding((RelativeLayout) rootView, contentsContainer,
          searchTweetHelp, shareTweet, shareTweetImage, shareTweetNext, tweetPlusTitle);
    }
    // Converts the failing id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
