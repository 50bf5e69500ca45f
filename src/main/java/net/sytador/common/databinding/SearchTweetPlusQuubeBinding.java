/*
 * Wraps the search_tweet_plus_quube layout, a RelativeLayout root. It holds the same title, help,
 * contents and share controls as the header binding, plus a MainLoopViewPager and an indicator
 * container. inflate creates the tree and passes it to bind. bind resolves each of the eight
 * required children in the listed order and hands them with the root to the private constructor.
 * The first id that cannot be found aborts binding with an exception that carries its resource
 * name.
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
import net.sytador.common.views.MainLoopViewPager;

public final class SearchTweetPlusQuubeBinding implements ViewBinding {
  /**
   * The root RelativeLayout, exposed only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentsContainer;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ImageButton searchTweetHelp;

  /**
   * Declared as MainLoopViewPager, so the view with this id must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final MainLoopViewPager searchTweetPager;

  @NonNull
  public final LinearLayout shareTweet;

  @NonNull
  public final ImageButton shareTweetImage;

  @NonNull
  public final ImageButton shareTweetNext;

  @NonNull
  public final TextView tweetPlusTitle;

  /**
   * Private; bind is the only caller, and it supplies only non-null views.
   */
  private SearchTweetPlusQuubeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentsContainer, @NonNull LinearLayout indicatorContainer,
      @NonNull ImageButton searchTweetHelp, @NonNull MainLoopViewPager searchTweetPager,
      @NonNull LinearLayout shareTweet, @NonNull ImageButton shareTweetImage,
      @NonNull ImageButton shareTweetNext, @NonNull TextView tweetPlusTitle) {
    this.rootView = rootView;
    this.contentsContainer = contentsContainer;
    this.indicatorContainer = indicatorContainer;
    this.searchTweetHelp = searchTweetHelp;
    this.searchTweetPager = searchTweetPager;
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
  public static SearchTweetPlusQuubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: inflates without layout params from a container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTweetPlusQuubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater uses the parent only to build layout params because attachToRoot is false.
    // The explicit add below keeps the returned view the inflated root.
    View root = inflater.inflate(R.layout.search_tweet_plus_quube, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTweetPlusQuubeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block knows which one failed.
    int id;
    missingId: {
      id = R.id.contentsContainer;
      LinearLayout contentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentsContainer == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.search_tweet_help;
      ImageButton searchTweetHelp = ViewBindings.findChildViewById(rootView, id);
      if (searchTweetHelp == null) {
        break missingId;
      }

      id = R.id.search_tweet_pager;
      // findChildViewById returns the matching view cast to the declared type. A view with this id
      // of a different class therefore fails with ClassCastException rather than the missing-id
      // message.
      MainLoopViewPager searchTweetPager = ViewBindings.findChildViewById(rootView, id);
      if (searchTweetPager == null) {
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

      // Reached only after all eight lookups succeed; the root cast throws ClassCastException if
      // it is not a RelativeLayout.
      return new SearchTweetPlusQuubeBinding((RelativeLayout) rootView, contentsContainer,
          indicatorContainer, searchTweetHelp, searchTweetPager, shareTweet, shareTweetImage,
          shareTweetNext, tweetPlusTitle);
    }
    // Reports only the first id missing in lookup order, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
