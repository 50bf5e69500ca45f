/*
 * Turns the shop live detail card layout into a binding that holds its CardView root and eleven
 * views found under it by ID, covering the item and seller parts of the card. Both inflate
 * overloads inflate the layout and end in bind, which is also usable on an existing view. bind
 * looks up every view in one fixed order and stops at the first that is absent. It then throws a
 * NullPointerException carrying that view's resource name, so a binding exists only when all
 * eleven were found.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.CellItemTextView;
import net.sytador.common.views.SellerShopInfoTag;

public final class ItemShopLiveDetailBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout shopLiveDetailView;

    @NonNull
    public final View shopLiveDivider;

    /**
     * Typed as Guideline, so the view with this ID must be a Guideline or the assignment inside
     * bind fails with ClassCastException.
     */
    @NonNull
    public final Guideline shopLiveGuideline;

    @NonNull
    public final ImageView shopLiveItemImage;

    @NonNull
    public final TextView shopLiveItemTitle;

    @NonNull
    public final TextView shopLiveLocalName;

    @NonNull
    public final CellItemTextView shopLiveSellPrice;

    @NonNull
    public final ImageView shopLiveSellerIcon;

    @NonNull
    public final SellerShopInfoTag shopLiveSellerInfo;

    @NonNull
    public final ConstraintLayout shopLiveSellerLayout;

    @NonNull
    public final TextView shopLiveSellerTitle;

    /**
     * Parameters follow the field order and the order bind finds the views in, so adding a view
     * means updating the field, this signature, the assignments and the bind chain together.
     */
    private ItemShopLiveDetailBinding(@NonNull CardView rootView,
                                      @NonNull ConstraintLayout shopLiveDetailView,
                                      @NonNull View shopLiveDivider, @NonNull Guideline shopLiveGuideline,
                                      @NonNull ImageView shopLiveItemImage, @NonNull TextView shopLiveItemTitle,
                                      @NonNull TextView shopLiveLocalName,
                                      @NonNull CellItemTextView shopLiveSellPrice,
                                      @NonNull ImageView shopLiveSellerIcon,
                                      @NonNull SellerShopInfoTag shopLiveSellerInfo,
                                      @NonNull ConstraintLayout shopLiveSellerLayout,
                                      @NonNull TextView shopLiveSellerTitle) {
        this.rootView = rootView;
        this.shopLiveDetailView = shopLiveDetailView;
        this.shopLiveDivider = shopLiveDivider;
        this.shopLiveGuideline = shopLiveGuideline;
        this.shopLiveItemImage = shopLiveItemImage;
        this.shopLiveItemTitle = shopLiveItemTitle;
        this.shopLiveLocalName = shopLiveLocalName;
        this.shopLiveSellPrice = shopLiveSellPrice;
        this.shopLiveSellerIcon = shopLiveSellerIcon;
        this.shopLiveSellerInfo = shopLiveSellerInfo;
        this.shopLiveSellerLayout = shopLiveSellerLayout;
        this.shopLiveSellerTitle = shopLiveSellerTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the card gets no container layout params and stays detached.
     */
    @NonNull
    public static ItemShopLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShopLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passes false even when attaching, so LayoutInflater returns the card rather than the
        // parent, while the parent still provides layout params. The card is attached by addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(R.layout.item_shop_live_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemShopLiveDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores the ID it searches for in id, and a null result breaks out of
        // this block with that ID still set. The chain runs detail view, divider, guideline, item
        // image, item title, local name, sell price, seller icon, seller info, seller layout, then
        // seller title. For example, a layout where all is present up to sell price but
        // shop_live_seller_icon is missing reports shop_live_seller_icon, and later views are
        // never searched.
        missingId:
        {
            id = R.id.shop_live_detail_view;
            ConstraintLayout shopLiveDetailView = ViewBindings.findChildViewById(rootView, R.id.shop_live_detail_view);
            if (shopLiveDetailView != null) {
                id = R.id.shop_live_divider;
                View shopLiveDivider = ViewBindings.findChildViewById(rootView, R.id.shop_live_divider);
                if (shopLiveDivider != null) {
                    id = R.id.shop_live_guideline;
                    Guideline shopLiveGuideline = ViewBindings.findChildViewById(rootView, R.id.shop_live_guideline);
                    if (shopLiveGuideline != null) {
                        id = R.id.shop_live_item_image;
                        ImageView shopLiveItemImage = ViewBindings.findChildViewById(rootView, R.id.shop_live_item_image);
                        if (shopLiveItemImage != null) {
                            id = R.id.shop_live_item_title;
                            TextView shopLiveItemTitle = ViewBindings.findChildViewById(rootView, R.id.shop_live_item_title);
                            if (shopLiveItemTitle != null) {
                                id = R.id.shop_live_local_name;
                                TextView shopLiveLocalName = ViewBindings.findChildViewById(rootView, R.id.shop_live_local_name);
                                if (shopLiveLocalName != null) {
                                    id = R.id.shop_live_sell_price;
                                    CellItemTextView shopLiveSellPrice = ViewBindings.findChildViewById(rootView, R.id.shop_live_sell_price);
                                    if (shopLiveSellPrice != null) {
                                        id = R.id.shop_live_seller_icon;
                                        ImageView shopLiveSellerIcon = ViewBindings.findChildViewById(rootView, R.id.shop_live_seller_icon);
                                        if (shopLiveSellerIcon != null) {
                                            id = R.id.shop_live_seller_info;
                                            SellerShopInfoTag shopLiveSellerInfo = ViewBindings.findChildViewById(rootView, R.id.shop_live_seller_info);
                                            if (shopLiveSellerInfo != null) {
                                                id = R.id.shop_live_seller_layout;
                                                ConstraintLayout shopLiveSellerLayout = ViewBindings.findChildViewById(rootView, R.id.shop_live_seller_layout);
                                                if (shopLiveSellerLayout != null) {
                                                    id = R.id.shop_live_seller_title;
                                                    TextView shopLiveSellerTitle = ViewBindings.findChildViewById(rootView, R.id.shop_live_seller_title);
                                                    if (shopLiveSellerTitle != null) {
                                                        // The root is cast to CardView only here, after all
                                                        // eleven lookups succeeded, so a root of another
                                                        // type fails with ClassCastException only when every
                                                        // child was found.
                                                        return new ItemShopLiveDetailBinding((CardView) rootView,
                                                                shopLiveDetailView, shopLiveDivider, shopLiveGuideline,
                                                                shopLiveItemImage, shopLiveItemTitle, shopLiveLocalName,
                                                                shopLiveSellPrice, shopLiveSellerIcon, shopLiveSellerInfo,
                                                                shopLiveSellerLayout, shopLiveSellerTitle);
                                                    }
                                                    // Each break sits after one nested if and fires only
                                                    // when that level's lookup returned null. Control
                                                    // then jumps past the whole block to the throw with
                                                    // id naming that level's view.
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // getResourceName maps the numeric ID in id to its package:type/entry name, so the
        // exception message names the missing view readably instead of giving a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
