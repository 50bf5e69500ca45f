/*
 * Holds typed references to the views of the main_item_brand_zone layout: a RelativeLayout root,
 * three LinearLayout containers and nine ItemBrandView buttons. Callers either inflate the layout
 * with one of the two inflate methods or hand an existing view to bind. Both paths end in bind,
 * which looks up every child by id and calls the private constructor only when all twelve are
 * found. After that the public fields are fixed, non-null references, and getRoot returns the view
 * to place on screen.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytador.common.R;
import net.sytador.common.views.ItemBrandView;

public final class MainItemBrandZoneBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout homeBrand1;

    @NonNull
    public final LinearLayout homeBrand2;

    @NonNull
    public final LinearLayout homeBrand3;

    /**
     * Buttons 1 to 9 correspond in order to ids home_brand_button1 to home_brand_button9, and bind
     * has checked that none of them is null.
     */
    @NonNull
    public final ItemBrandView homeBrandButton1;

    @NonNull
    public final ItemBrandView homeBrandButton2;

    @NonNull
    public final ItemBrandView homeBrandButton3;

    @NonNull
    public final ItemBrandView homeBrandButton4;

    @NonNull
    public final ItemBrandView homeBrandButton5;

    @NonNull
    public final ItemBrandView homeBrandButton6;

    @NonNull
    public final ItemBrandView homeBrandButton7;

    @NonNull
    public final ItemBrandView homeBrandButton8;

    @NonNull
    public final ItemBrandView homeBrandButton9;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private MainItemBrandZoneBinding(@NonNull RelativeLayout rootView,
                                     @NonNull LinearLayout homeBrand1,
                                     @NonNull LinearLayout homeBrand2,
                                     @NonNull LinearLayout homeBrand3,
                                     @NonNull ItemBrandView homeBrandButton1,
                                     @NonNull ItemBrandView homeBrandButton2,
                                     @NonNull ItemBrandView homeBrandButton3,
                                     @NonNull ItemBrandView homeBrandButton4,
                                     @NonNull ItemBrandView homeBrandButton5,
                                     @NonNull ItemBrandView homeBrandButton6,
                                     @NonNull ItemBrandView homeBrandButton7,
                                     @NonNull ItemBrandView homeBrandButton8,
                                     @NonNull ItemBrandView homeBrandButton9) {
        this.rootView = rootView;
        this.homeBrand1 = homeBrand1;
        this.homeBrand2 = homeBrand2;
        this.homeBrand3 = homeBrand3;
        this.homeBrandButton1 = homeBrandButton1;
        this.homeBrandButton2 = homeBrandButton2;
        this.homeBrandButton3 = homeBrandButton3;
        this.homeBrandButton4 = homeBrandButton4;
        this.homeBrandButton5 = homeBrandButton5;
        this.homeBrandButton6 = homeBrandButton6;
        this.homeBrandButton7 = homeBrandButton7;
        this.homeBrandButton8 = homeBrandButton8;
        this.homeBrandButton9 = homeBrandButton9;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-specific layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static MainItemBrandZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only to build layout params, always with attach set to
     * false. The view is then added by hand when attachToParent is true, and bind runs on the new
     * root, so a layout that lacks a required id fails here at once.
     */
    @NonNull
    public static MainItemBrandZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_brand_zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required children in a fixed order, the three containers first and then buttons 1
     * to 9, using ViewBindings.findChildViewById, which searches below rootView. Before each
     * lookup id is set to the id being sought. When a lookup returns null, the nested ifs fall out
     * of the missingId block with id still naming that first missing view, and later views are
     * never checked. Example: if home_brand3 is absent, homeBrand1 and homeBrand2 are found, id
     * ends as R.id.home_brand3, and the exception names that resource.
     */
    @NonNull
    public static MainItemBrandZoneBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.home_brand1;
            LinearLayout homeBrand1 = ViewBindings.findChildViewById(rootView, R.id.home_brand1);
            if (homeBrand1 != null) {
                id = R.id.home_brand2;
                LinearLayout homeBrand2 = ViewBindings.findChildViewById(rootView, R.id.home_brand2);
                if (homeBrand2 != null) {
                    id = R.id.home_brand3;
                    LinearLayout homeBrand3 = ViewBindings.findChildViewById(rootView, R.id.home_brand3);
                    if (homeBrand3 != null) {
                        id = R.id.home_brand_button1;
                        ItemBrandView homeBrandButton1 = ViewBindings.findChildViewById(rootView, R.id.home_brand_button1);
                        if (homeBrandButton1 != null) {
                            id = R.id.home_brand_button2;
                            ItemBrandView homeBrandButton2 = ViewBindings.findChildViewById(rootView, R.id.home_brand_button2);
                            if (homeBrandButton2 != null) {
                                id = R.id.home_brand_button3;
                                ItemBrandView homeBrandButton3 = ViewBindings.findChildViewById(rootView, R.id.home_brand_button3);
                                if (homeBrandButton3 != null) {
                                    id = R.id.home_brand_button4;
                                    ItemBrandView homeBrandButton4 = ViewBindings.findChildViewById(rootView, R.id.home_brand_button4);
                                    if (homeBrandButton4 != null) {
                                        id = R.id.home_brand_button5;
                                        ItemBrandView homeBrandButton5 = ViewBindings.findChildViewById(rootView, R.id.home_brand_button5);
                                        if (homeBrandButton5 != null) {
                                            id = R.id.home_brand_button6;
                                            ItemBrandView homeBrandButton6 = ViewBindings.findChildViewById(rootView, R.id.home_brand_button6);
                                            if (homeBrandButton6 != null) {
                                                id = R.id.home_brand_button7;
                                                ItemBrandView homeBrandButton7 = ViewBindings.findChildViewById(rootView, R.id.home_brand_button7);
                                                if (homeBrandButton7 != null) {
                                                    id = R.id.home_brand_button8;
                                                    ItemBrandView homeBrandButton8 = ViewBindings.findChildViewById(rootView, R.id.home_brand_button8);
                                                    if (homeBrandButton8 != null) {
                                                        id = R.id.home_brand_button9;
                                                        ItemBrandView homeBrandButton9 = ViewBindings.findChildViewById(rootView, R.id.home_brand_button9);
                                                        if (homeBrandButton9 != null) {
                                                            // Reached only when all twelve lookups succeeded;
                                                            // the cast requires the root to be a RelativeLayout
                                                            // and throws ClassCastException otherwise.
                                                            return new MainItemBrandZoneBinding((RelativeLayout) rootView, homeBrand1, homeBrand2, homeBrand3, homeBrandButton1, homeBrandButton2, homeBrandButton3, homeBrandButton4, homeBrandButton5, homeBrandButton6, homeBrandButton7, homeBrandButton8, homeBrandButton9);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable id rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
