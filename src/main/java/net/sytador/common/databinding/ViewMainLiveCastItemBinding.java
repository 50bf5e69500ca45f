/*
 * Binds the inflated view_main_live_cast_item layout to typed references. An inflate overload
 * builds the view tree, then bind finds each of seven child views by resource ID and passes them
 * to the private constructor along with the root, which must be a ConstraintLayout. Callers can
 * either inflate a new tree or call bind on a tree they already hold. Afterwards the public final
 * fields give direct access without further lookups, and getRoot returns the top view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewMainLiveCastItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the six below are set once in the constructor from bind's lookups, so they stay
   * non-null for the binding's whole life.
   */
  @NonNull
  public final AppCompatImageView mainLiveCastItemImage;

  @NonNull
  public final AppCompatImageView mainLiveCastItemLiveFlag;

  @NonNull
  public final AppCompatImageView mainLiveCastItemPlay;

  @NonNull
  public final AppCompatImageView mainLiveCastItemShopLogo;

  @NonNull
  public final AppCompatTextView mainLiveCastItemShopTitle;

  @NonNull
  public final AppCompatTextView mainLiveCastItemTime;

  @NonNull
  public final AppCompatTextView mainLiveCastItemTitle;

  /**
   * Private so every instance comes through bind, which has already confirmed that each child
   * exists.
   */
  private ViewMainLiveCastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mainLiveCastItemImage,
      @NonNull AppCompatImageView mainLiveCastItemLiveFlag,
      @NonNull AppCompatImageView mainLiveCastItemPlay,
      @NonNull AppCompatImageView mainLiveCastItemShopLogo,
      @NonNull AppCompatTextView mainLiveCastItemShopTitle,
      @NonNull AppCompatTextView mainLiveCastItemTime,
      @NonNull AppCompatTextView mainLiveCastItemTitle) {
    this.rootView = rootView;
    this.mainLiveCastItemImage = mainLiveCastItemImage;
    this.mainLiveCastItemLiveFlag = mainLiveCastItemLiveFlag;
    this.mainLiveCastItemPlay = mainLiveCastItemPlay;
    this.mainLiveCastItemShopLogo = mainLiveCastItemShopLogo;
    this.mainLiveCastItemShopTitle = mainLiveCastItemShopTitle;
    this.mainLiveCastItemTime = mainLiveCastItemTime;
    this.mainLiveCastItemTitle = mainLiveCastItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ViewMainLiveCastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainLiveCastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, so the parent only supplies layout params and the
    // attach happens below through addView. When attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_main_live_cast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is missing the view has already been added to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ViewMainLiveCastItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step stores the ID it is about to look up in id before searching. A break therefore
    // leaves id naming exactly the child that was not found, while success returns from inside the
    // block and skips the throw.
    missingId: {
      id = R.id.main_live_cast_item_image;
      AppCompatImageView mainLiveCastItemImage = ViewBindings.findChildViewById(rootView, id);
      if (mainLiveCastItemImage == null) {
        break missingId;
      }

      id = R.id.main_live_cast_item_live_flag;
      AppCompatImageView mainLiveCastItemLiveFlag = ViewBindings.findChildViewById(rootView, id);
      if (mainLiveCastItemLiveFlag == null) {
        break missingId;
      }

      id = R.id.main_live_cast_item_play;
      AppCompatImageView mainLiveCastItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (mainLiveCastItemPlay == null) {
        break missingId;
      }

      id = R.id.main_live_cast_item_shop_logo;
      AppCompatImageView mainLiveCastItemShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainLiveCastItemShopLogo == null) {
        break missingId;
      }

      id = R.id.main_live_cast_item_shop_title;
      AppCompatTextView mainLiveCastItemShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainLiveCastItemShopTitle == null) {
        break missingId;
      }

      id = R.id.main_live_cast_item_time;
      AppCompatTextView mainLiveCastItemTime = ViewBindings.findChildViewById(rootView, id);
      if (mainLiveCastItemTime == null) {
        break missingId;
      }

      id = R.id.main_live_cast_item_title;
      AppCompatTextView mainLiveCastItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainLiveCastItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, which
      // can happen only after all seven children were found.
      return new ViewMainLiveCastItemBinding((ConstraintLayout) rootView, mainLiveCastItemImage,
          mainLiveCastItemLiveFlag, mainLiveCastItemPlay, mainLiveCastItemShopLogo,
          mainLiveCastItemShopTitle, mainLiveCastItemTime, mainLiveCastItemTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, a missing play icon reports the name of R.id.main_live_cast_item_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
