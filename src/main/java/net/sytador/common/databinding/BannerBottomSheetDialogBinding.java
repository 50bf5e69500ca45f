/*
 * Binds the banner_bottom_sheet_dialog layout, whose LinearLayout root holds a RecyclerView, a
 * close image and a ConstraintLayout with title text. inflate builds the layout detached,
 * optionally adds it to a parent and calls bind. bind requires four children by id and throws a
 * NullPointerException naming the first one missing. The root is exposed twice, through getRoot
 * and as bannerBottomSheetDialog.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class BannerBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout bannerBottomSheetDialog;

  @NonNull
  public final RecyclerView bannerContainer;

  @NonNull
  public final ImageView closeBannerBtn;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView titleText;

  private BannerBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerBottomSheetDialog, @NonNull RecyclerView bannerContainer,
      @NonNull ImageView closeBannerBtn, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerBottomSheetDialog = bannerBottomSheetDialog;
    this.bannerContainer = bannerContainer;
    this.closeBannerBtn = closeBannerBtn;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, is returned; attaching happens by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, before any id is checked.
      LinearLayout bannerBottomSheetDialog = (LinearLayout) rootView;

      // From here on id tracks the current lookup. The root cast above sets no id, so a break
      // always reports one of the four child ids.
      id = R.id.banner_container;
      RecyclerView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.close_banner_btn;
      ImageView closeBannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerBtn == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast a second time here, so both arguments refer to the same view.
      return new BannerBottomSheetDialogBinding((LinearLayout) rootView, bannerBottomSheetDialog,
          bannerContainer, closeBannerBtn, titleContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
