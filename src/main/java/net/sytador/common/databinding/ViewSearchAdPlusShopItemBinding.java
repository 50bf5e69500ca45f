/*
 * Wraps the inflated search ad-plus-shop item layout and holds typed references to its child views
 * and root, so callers can reach them without repeated lookups. Both inflate overloads build the
 * view tree without letting the inflater attach it. They optionally add it to the parent
 * themselves, then pass the root to bind. bind looks up each required view by ID in a fixed order
 * and builds the binding only when every lookup succeeds. Otherwise it throws, naming the first ID
 * that was not found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.SquareRoundImageView;
import net.sytador.common.views.TopCropImageView;

/**
 * net.sytador.common.databinding.ViewSearchAdPlusShopItemBinding
 */
public final class ViewSearchAdPlusShopItemBinding implements ViewBinding {
    /**
     * The top-level FrameLayout of the layout, handed out by getRoot; bind stores this same object
     * in rootLayout as well.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView adPlusShopPlayButton;

    @NonNull
    public final AppCompatImageView adPlusShopThumbnail;

    @NonNull
    public final ConstraintLayout adPlusShopThumbnailContainer;

    @NonNull
    public final ImageView bannerImg;

    @NonNull
    public final TopCropImageView bannerImgCrop;

    @NonNull
    public final CardView cardViewContainer;

    @NonNull
    public final TextView comment;

    /**
     * goodsImg1 to goodsImg4 are four separate views, looked up under goods_img_1 to goods_img_4
     * respectively.
     */
    @NonNull
    public final SquareRoundImageView goodsImg1;

    @NonNull
    public final SquareRoundImageView goodsImg2;

    @NonNull
    public final SquareRoundImageView goodsImg3;

    @NonNull
    public final SquareRoundImageView goodsImg4;

    @NonNull
    public final FrameLayout imageView;

    /**
     * Not a child lookup: bind casts the root passed to it, so this field and rootView always
     * refer to one object.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView sellerImage;

    @NonNull
    public final FrameLayout sellerImageContainer;

    @NonNull
    public final TextView sellerTitle;

    private ViewSearchAdPlusShopItemBinding(@NonNull FrameLayout rootView,
                                            @NonNull AppCompatImageView adPlusShopPlayButton,
                                            @NonNull AppCompatImageView adPlusShopThumbnail,
                                            @NonNull ConstraintLayout adPlusShopThumbnailContainer,
                                            @NonNull ImageView bannerImg,
                                            @NonNull TopCropImageView bannerImgCrop,
                                            @NonNull CardView cardViewContainer,
                                            @NonNull TextView comment,
                                            @NonNull SquareRoundImageView goodsImg1,
                                            @NonNull SquareRoundImageView goodsImg2,
                                            @NonNull SquareRoundImageView goodsImg3,
                                            @NonNull SquareRoundImageView goodsImg4,
                                            @NonNull FrameLayout imageView,
                                            @NonNull FrameLayout rootLayout,
                                            @NonNull ImageView sellerImage,
                                            @NonNull FrameLayout sellerImageContainer,
                                            @NonNull TextView sellerTitle) {
        this.rootView = rootView;
        this.adPlusShopPlayButton = adPlusShopPlayButton;
        this.adPlusShopThumbnail = adPlusShopThumbnail;
        this.adPlusShopThumbnailContainer = adPlusShopThumbnailContainer;
        this.bannerImg = bannerImg;
        this.bannerImgCrop = bannerImgCrop;
        this.cardViewContainer = cardViewContainer;
        this.comment = comment;
        this.goodsImg1 = goodsImg1;
        this.goodsImg2 = goodsImg2;
        this.goodsImg3 = goodsImg3;
        this.goodsImg4 = goodsImg4;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.sellerImage = sellerImage;
        this.sellerImageContainer = sellerImageContainer;
        this.sellerTitle = sellerTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchAdPlusShopItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to generate layout params from, so
        // attachToParent must stay false here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchAdPlusShopItemBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, 
                                                          boolean attachToParent) {
        // The parent is passed so layout params can be generated from it, but attachToRoot is
        // false so the inflater returns the layout's root rather than the parent; attaching is
        // done below, and bind therefore always sees the FrameLayout root.
        View root = inflater.inflate(R.layout.view_search_ad_plus_shop_item, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchAdPlusShopItemBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so that after a break the error message can name
        // the exact view that failed.
        int id;
        // Any failed lookup breaks out of this block to the throw below; only a run where all
        // lookups succeed reaches the return. Because lookups run in this order, if both
        // banner_img and seller_title are missing, the message names banner_img.
        missingId: {
            id = R.id.ad_plus_shop_play_button;
            // findChildViewById searches the views under rootView for this ID and returns null
            // when none matches, which triggers the break.
            AppCompatImageView adPlusShopPlayButton = ViewBindings.findChildViewById(rootView, id);
            if (adPlusShopPlayButton == null) {
                break missingId;
            }

            id = R.id.ad_plus_shop_thumbnail;
            AppCompatImageView adPlusShopThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (adPlusShopThumbnail == null) {
                break missingId;
            }

            id = R.id.ad_plus_shop_thumbnail_container;
            ConstraintLayout adPlusShopThumbnailContainer = ViewBindings.findChildViewById(rootView, id);
            if (adPlusShopThumbnailContainer == null) {
                break missingId;
            }

            id = R.id.banner_img;
            ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
            if (bannerImg == null) {
                break missingId;
            }

            id = R.id.banner_img_crop;
            TopCropImageView bannerImgCrop = ViewBindings.findChildViewById(rootView, id);
            if (bannerImgCrop == null) {
                break missingId;
            }

            id = R.id.cardViewContainer;
            CardView cardViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardViewContainer == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.goods_img_1;
            SquareRoundImageView goodsImg1 = ViewBindings.findChildViewById(rootView, id);
            if (goodsImg1 == null) {
                break missingId;
            }

            id = R.id.goods_img_2;
            SquareRoundImageView goodsImg2 = ViewBindings.findChildViewById(rootView, id);
            if (goodsImg2 == null) {
                break missingId;
            }

            id = R.id.goods_img_3;
            SquareRoundImageView goodsImg3 = ViewBindings.findChildViewById(rootView, id);
            if (goodsImg3 == null) {
                break missingId;
            }

            id = R.id.goods_img_4;
            SquareRoundImageView goodsImg4 = ViewBindings.findChildViewById(rootView, id);
            if (goodsImg4 == null) {
                break missingId;
            }

            id = R.id.imageView;
            FrameLayout imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root is used directly rather than looked up by ID; a root that is not a
            // FrameLayout fails here with a ClassCastException instead of the missing-view error.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.seller_image;
            ImageView sellerImage = ViewBindings.findChildViewById(rootView, id);
            if (sellerImage == null) {
                break missingId;
            }

            id = R.id.seller_image_container;
            FrameLayout sellerImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (sellerImageContainer == null) {
                break missingId;
            }

            id = R.id.seller_title;
            TextView sellerTitle = ViewBindings.findChildViewById(rootView, id);
            if (sellerTitle == null) {
                break missingId;
            }

            return new ViewSearchAdPlusShopItemBinding((FrameLayout) rootView, adPlusShopPlayButton,
                    adPlusShopThumbnail, adPlusShopThumbnailContainer, bannerImg, bannerImgCrop,
                    cardViewContainer, comment, goodsImg1, goodsImg2, goodsImg3, goodsImg4, imageView,
                    rootLayout, sellerImage, sellerImageContainer, sellerTitle);
        }
        // Converts the numeric ID to its resource name for a readable message; this runs only
        // after a break, so id is always the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time rather than as a null
        // field used later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
