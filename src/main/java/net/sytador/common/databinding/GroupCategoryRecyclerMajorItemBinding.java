/*
 * Binds the views of the group_category_recycler_major_item layout, whose root is a CardView, to
 * final fields so callers can reach each child without repeated lookups. Callers either inflate
 * the layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind resolves twenty-three child IDs in a fixed order and throws
 * on the first one absent, so a returned instance always has every field non-null. The instance
 * holds no other state and is read only through getRoot and the public fields.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.BorderImageView;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SquareImageView;

public final class GroupCategoryRecyclerMajorItemBinding implements ViewBinding {
    /**
     * The layout's CardView root itself, kept private so it is reached through getRoot, the one
     * method the ViewBinding interface requires.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final BorderImageView bannerImgTop;

    /**
     * Fields ending in 1, 2 and 3 are each filled from the ID with the same suffix, so for example
     * majorItemContainer2, majorItemImage2, majorItemPrice2, majorItemRetailPrice2 and
     * blindMajorItemPrice2 all come from IDs ending in 2.
     */
    @NonNull
    public final CellItemTextView blindMajorItemPrice1;

    @NonNull
    public final CellItemTextView blindMajorItemPrice2;

    @NonNull
    public final CellItemTextView blindMajorItemPrice3;

    @NonNull
    public final LinearLayout categoryItemLayout;

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final FrameLayout groupCategorySpecialLayout;

    @NonNull
    public final TextView majorCategoryBannerTitle;

    @NonNull
    public final RelativeLayout majorItemContainer1;

    @NonNull
    public final RelativeLayout majorItemContainer2;

    @NonNull
    public final RelativeLayout majorItemContainer3;

    @NonNull
    public final SquareImageView majorItemImage1;

    @NonNull
    public final SquareImageView majorItemImage2;

    @NonNull
    public final SquareImageView majorItemImage3;

    @NonNull
    public final CellItemTextView majorItemPrice1;

    @NonNull
    public final CellItemTextView majorItemPrice2;

    @NonNull
    public final CellItemTextView majorItemPrice3;

    @NonNull
    public final CellItemTextView majorItemRetailPrice1;

    @NonNull
    public final CellItemTextView majorItemRetailPrice2;

    @NonNull
    public final CellItemTextView majorItemRetailPrice3;

    @NonNull
    public final TextView shareCount;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView visitCount;

    /**
     * Private so instances come only from bind, which has already checked every argument for null;
     * the body only stores the references it is given.
     */
    private GroupCategoryRecyclerMajorItemBinding(@NonNull CardView rootView,
            @NonNull BorderImageView bannerImgTop,
            @NonNull CellItemTextView blindMajorItemPrice1,
            @NonNull CellItemTextView blindMajorItemPrice2,
            @NonNull CellItemTextView blindMajorItemPrice3,
            @NonNull LinearLayout categoryItemLayout, @NonNull TextView categoryTitle,
            @NonNull FrameLayout groupCategorySpecialLayout,
            @NonNull TextView majorCategoryBannerTitle,
            @NonNull RelativeLayout majorItemContainer1,
            @NonNull RelativeLayout majorItemContainer2,
            @NonNull RelativeLayout majorItemContainer3,
            @NonNull SquareImageView majorItemImage1, @NonNull SquareImageView majorItemImage2,
            @NonNull SquareImageView majorItemImage3,
            @NonNull CellItemTextView majorItemPrice1,
            @NonNull CellItemTextView majorItemPrice2,
            @NonNull CellItemTextView majorItemPrice3,
            @NonNull CellItemTextView majorItemRetailPrice1,
            @NonNull CellItemTextView majorItemRetailPrice2,
            @NonNull CellItemTextView majorItemRetailPrice3, @NonNull TextView shareCount,
            @NonNull LinearLayout titleLayout, @NonNull TextView visitCount) {
        this.rootView = rootView;
        this.bannerImgTop = bannerImgTop;
        this.blindMajorItemPrice1 = blindMajorItemPrice1;
        this.blindMajorItemPrice2 = blindMajorItemPrice2;
        this.blindMajorItemPrice3 = blindMajorItemPrice3;
        this.categoryItemLayout = categoryItemLayout;
        this.categoryTitle = categoryTitle;
        this.groupCategorySpecialLayout = groupCategorySpecialLayout;
        this.majorCategoryBannerTitle = majorCategoryBannerTitle;
        this.majorItemContainer1 = majorItemContainer1;
        this.majorItemContainer2 = majorItemContainer2;
        this.majorItemContainer3 = majorItemContainer3;
        this.majorItemImage1 = majorItemImage1;
        this.majorItemImage2 = majorItemImage2;
        this.majorItemImage3 = majorItemImage3;
        this.majorItemPrice1 = majorItemPrice1;
        this.majorItemPrice2 = majorItemPrice2;
        this.majorItemPrice3 = majorItemPrice3;
        this.majorItemRetailPrice1 = majorItemRetailPrice1;
        this.majorItemRetailPrice2 = majorItemRetailPrice2;
        this.majorItemRetailPrice3 = majorItemRetailPrice3;
        this.shareCount = shareCount;
        this.titleLayout = titleLayout;
        this.visitCount = visitCount;
    }

    /**
     * Returns the CardView type rather than plain View, so callers can use card methods on the
     * root without a cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no container to apply to and
     * the root stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static GroupCategoryRecyclerMajorItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params that suit that container even when
     * attachToParent is false. When attachToParent is true, parent must be non-null because
     * addView is called on it.
     */
    @NonNull
    public static GroupCategoryRecyclerMajorItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off here so inflate returns this layout's own root rather than
        // parent, which is the view bind has to receive; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.group_category_recycler_major_item, parent, false);
        if (attachToParent) {
            // Adding after inflation makes the root a direct child of parent while keeping the
            // params built during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere; that root must be a CardView, or the cast at
     * construction throws ClassCastException after every lookup has passed.
     */
    @NonNull
    public static GroupCategoryRecyclerMajorItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing ID is reported.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return and leaving id
        // set to the ID that failed; reaching the return means all twenty-three children were
        // found.
        missingId: {
            id = R.id.banner_img_top;
            // findChildViewById searches only the children of rootView, not rootView itself, and
            // yields null when no child has the ID.
            BorderImageView bannerImgTop = ViewBindings.findChildViewById(rootView, id);
            if (bannerImgTop == null) {
                break missingId;
            }

            id = R.id.blind_major_item_price1;
            CellItemTextView blindMajorItemPrice1 = ViewBindings.findChildViewById(rootView, id);
            if (blindMajorItemPrice1 == null) {
                break missingId;
            }

            // Example: if only blind_major_item_price2 is absent, the two lookups before it pass,
            // this check breaks out with id still holding that ID, no later lookup runs, and the
            // message names blind_major_item_price2.
            id = R.id.blind_major_item_price2;
            CellItemTextView blindMajorItemPrice2 = ViewBindings.findChildViewById(rootView, id);
            if (blindMajorItemPrice2 == null) {
                break missingId;
            }

            id = R.id.blind_major_item_price3;
            CellItemTextView blindMajorItemPrice3 = ViewBindings.findChildViewById(rootView, id);
            if (blindMajorItemPrice3 == null) {
                break missingId;
            }

            id = R.id.category_item_layout;
            LinearLayout categoryItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryItemLayout == null) {
                break missingId;
            }

            id = R.id.category_title;
            TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            id = R.id.group_category_special_layout;
            FrameLayout groupCategorySpecialLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupCategorySpecialLayout == null) {
                break missingId;
            }

            id = R.id.major_category_banner_title;
            TextView majorCategoryBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (majorCategoryBannerTitle == null) {
                break missingId;
            }

            id = R.id.major_item_container1;
            RelativeLayout majorItemContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemContainer1 == null) {
                break missingId;
            }

            id = R.id.major_item_container2;
            RelativeLayout majorItemContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemContainer2 == null) {
                break missingId;
            }

            id = R.id.major_item_container3;
            RelativeLayout majorItemContainer3 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemContainer3 == null) {
                break missingId;
            }

            id = R.id.major_item_image1;
            SquareImageView majorItemImage1 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemImage1 == null) {
                break missingId;
            }

            id = R.id.major_item_image2;
            SquareImageView majorItemImage2 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemImage2 == null) {
                break missingId;
            }

            id = R.id.major_item_image3;
            SquareImageView majorItemImage3 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemImage3 == null) {
                break missingId;
            }

            id = R.id.major_item_price1;
            CellItemTextView majorItemPrice1 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemPrice1 == null) {
                break missingId;
            }

            id = R.id.major_item_price2;
            CellItemTextView majorItemPrice2 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemPrice2 == null) {
                break missingId;
            }

            id = R.id.major_item_price3;
            CellItemTextView majorItemPrice3 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemPrice3 == null) {
                break missingId;
            }

            id = R.id.major_item_retail_price1;
            CellItemTextView majorItemRetailPrice1 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemRetailPrice1 == null) {
                break missingId;
            }

            id = R.id.major_item_retail_price2;
            CellItemTextView majorItemRetailPrice2 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemRetailPrice2 == null) {
                break missingId;
            }

            id = R.id.major_item_retail_price3;
            CellItemTextView majorItemRetailPrice3 = ViewBindings.findChildViewById(rootView, id);
            if (majorItemRetailPrice3 == null) {
                break missingId;
            }

            id = R.id.share_count;
            TextView shareCount = ViewBindings.findChildViewById(rootView, id);
            if (shareCount == null) {
                break missingId;
            }

            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.visit_count;
            TextView visitCount = ViewBindings.findChildViewById(rootView, id);
            if (visitCount == null) {
                break missingId;
            }

            // The cast of rootView to CardView happens only here, once every child lookup has
            // succeeded.
            return new GroupCategoryRecyclerMajorItemBinding((CardView) rootView, bannerImgTop,
                    blindMajorItemPrice1, blindMajorItemPrice2, blindMajorItemPrice3,
                    categoryItemLayout, categoryTitle, groupCategorySpecialLayout,
                    majorCategoryBannerTitle, majorItemContainer1, majorItemContainer2,
                    majorItemContainer3, majorItemImage1, majorItemImage2, majorItemImage3,
                    majorItemPrice1, majorItemPrice2, majorItemPrice3, majorItemRetailPrice1,
                    majorItemRetailPrice2, majorItemRetailPrice3, shareCount, titleLayout,
                    visitCount);
        }
        // getResourceName turns the numeric id into a readable name of the form package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as NullPointerException, in line with the @NonNull fields, and
        // no partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
