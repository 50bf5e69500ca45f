/*
 * Binds a line feed text item row, a LinearLayout root with a delete button, a text view and an
 * image view. inflate creates the tree and calls bind. bind looks up three children by ID, takes
 * the root itself as lineFeedItemRootView, and passes both to the private constructor, so getRoot
 * and lineFeedItemRootView refer to the same LinearLayout.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewLineFeedTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lineFeedItemDeleteButton;

  /**
   * Same object as the value returned by getRoot, exposed as a public field.
   */
  @NonNull
  public final LinearLayout lineFeedItemRootView;

  @NonNull
  public final TextView lineFeedItemTextView;

  @NonNull
  public final AppCompatImageView mamegoImage;

  private ViewLineFeedTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lineFeedItemDeleteButton, @NonNull LinearLayout lineFeedItemRootView,
      @NonNull TextView lineFeedItemTextView, @NonNull AppCompatImageView mamegoImage) {
    this.rootView = rootView;
    this.lineFeedItemDeleteButton = lineFeedItemDeleteButton;
    this.lineFeedItemRootView = lineFeedItemRootView;
    this.lineFeedItemTextView = lineFeedItemTextView;
    this.mamegoImage = mamegoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineFeedTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineFeedTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_line_feed_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineFeedTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the descendants of rootView, so the root layout cannot be
      // found this way and is taken by cast instead. A root that is not a LinearLayout throws
      // ClassCastException before the remaining lookups run.
      id = R.id.line_feed_item_delete_button;
      ImageView lineFeedItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedItemDeleteButton == null) {
        break missingId;
      }

      // The root view itself is the item's root layout.
      LinearLayout lineFeedItemRootView = (LinearLayout) rootView;

      id = R.id.line_feed_item_text_view;
      TextView lineFeedItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineFeedItemTextView == null) {
        break missingId;
      }

      id = R.id.mamego_image;
      // AppCompatImageView is required here; a plain ImageView with this ID fails the implicit
      // cast from the generic lookup.
      AppCompatImageView mamegoImage = ViewBindings.findChildViewById(rootView, id);
      if (mamegoImage == null) {
        break missingId;
      }

      return new ViewLineFeedTextItemBinding((LinearLayout) rootView, lineFeedItemDeleteButton,
          lineFeedItemRootView, lineFeedItemTextView, mamegoImage);
    }
    // For example, a row missing line_feed_item_text_view passes the delete button check and the
    // root cast, then reports that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
