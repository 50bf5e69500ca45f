/*
 * Wraps one brand filter row and exposes its checkbox image, logo, title, follow icon, goods
 * count, official icon and official-brand container. Callers either inflate through one of the two
 * overloads or pass an existing row to bind. bind finds the seven children by ID in order and
 * throws, naming the first one not found. The root must be a LinearLayout because bind casts it
 * when building the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;

public final class ViewBrandFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an ImageView, not a CompoundButton, so it has no isChecked or setChecked. Any checked
   * state has to be kept outside this view.
   */
  @NonNull
  public final ImageView brandFilterItemCheckBox;

  @NonNull
  public final ImageView brandFilterItemLogo;

  @NonNull
  public final TextView brandFilterItemTitle;

  @NonNull
  public final ImageView brandFollowIcon;

  @NonNull
  public final TextView brandGoodsCount;

  @NonNull
  public final ImageView brandOfficialIcon;

  /**
   * This is a LinearLayout child found by ID, distinct from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout officialBrandLayout;

  private ViewBrandFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brandFilterItemCheckBox, @NonNull ImageView brandFilterItemLogo,
      @NonNull TextView brandFilterItemTitle, @NonNull ImageView brandFollowIcon,
      @NonNull TextView brandGoodsCount, @NonNull ImageView brandOfficialIcon,
      @NonNull LinearLayout officialBrandLayout) {
    this.rootView = rootView;
    this.brandFilterItemCheckBox = brandFilterItemCheckBox;
    this.brandFilterItemLogo = brandFilterItemLogo;
    this.brandFilterItemTitle = brandFilterItemTitle;
    this.brandFollowIcon = brandFollowIcon;
    this.brandGoodsCount = brandGoodsCount;
    this.brandOfficialIcon = brandOfficialIcon;
    this.officialBrandLayout = officialBrandLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrandFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned root is the row itself. addView below does the
    // attaching when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.view_brand_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrandFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id set to the ID that was not found. The code after the
    // block turns that ID into a resource name for the exception.
    missingId: {
      id = R.id.brand_filter_item_check_box;
      ImageView brandFilterItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterItemCheckBox == null) {
        break missingId;
      }

      id = R.id.brand_filter_item_logo;
      ImageView brandFilterItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterItemLogo == null) {
        break missingId;
      }

      id = R.id.brand_filter_item_title;
      TextView brandFilterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandFilterItemTitle == null) {
        break missingId;
      }

      id = R.id.brand_follow_icon;
      ImageView brandFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandFollowIcon == null) {
        break missingId;
      }

      id = R.id.brand_goods_count;
      TextView brandGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (brandGoodsCount == null) {
        break missingId;
      }

      id = R.id.brand_official_icon;
      ImageView brandOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandOfficialIcon == null) {
        break missingId;
      }

      id = R.id.official_brand_layout;
      LinearLayout officialBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialBrandLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. Casting the root to LinearLayout throws
      // ClassCastException if the root is of another type.
      return new ViewBrandFilterItemBinding((LinearLayout) rootView, brandFilterItemCheckBox,
          brandFilterItemLogo, brandFilterItemTitle, brandFollowIcon, brandGoodsCount,
          brandOfficialIcon, officialBrandLayout);
    }
    // The resource name is looked up only on the failure path, so successful binds never touch
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
