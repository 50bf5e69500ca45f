/*
 * Holds direct references to the views of the tweet help dialog layout through plain view binding,
 * with no data-binding variables. inflate creates the LinearLayout root, adds it to the parent
 * when asked, and passes it to bind. bind looks up the send button, close button and content text
 * by id and builds the binding only if all three are found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class SearchTweetPlusHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendTweet;

  @NonNull
  public final ImageButton tweetHelpClose;

  @NonNull
  public final TextView tweetHelpContent;

  private SearchTweetPlusHelpDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendTweet, @NonNull ImageButton tweetHelpClose,
      @NonNull TextView tweetHelpContent) {
    this.rootView = rootView;
    this.btnSendTweet = btnSendTweet;
    this.tweetHelpClose = tweetHelpClose;
    this.tweetHelpContent = tweetHelpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTweetPlusHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTweetPlusHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards; if attachToParent
    // is true and the parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_tweet_plus_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTweetPlusHelpDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the code below turns into a resource name for the error message.
    missingId: {
      id = R.id.btnSendTweet;
      Button btnSendTweet = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTweet == null) {
        break missingId;
      }

      id = R.id.tweet_help_close;
      ImageButton tweetHelpClose = ViewBindings.findChildViewById(rootView, id);
      if (tweetHelpClose == null) {
        break missingId;
      }

      id = R.id.tweet_help_content;
      TextView tweetHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (tweetHelpContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast with
      // ClassCastException.
      return new SearchTweetPlusHelpDialogBinding((LinearLayout) rootView, btnSendTweet,
          tweetHelpClose, tweetHelpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
