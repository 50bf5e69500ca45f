/*
 * Drives one search tab item from three inputs. The selected state picks the title color, bold or
 * normal typeface, the affiliate drawable and the indicator's visibility; the tab type shows or
 * hides the affiliate image; the title sets the text. Each setter stores its value, ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and rewrites only the groups whose bits are set. invalidateAll sets a bit that every
 * group's mask includes, so the first pass writes all views.
 */
package net.sytador.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.BR;
import net.sytador.common.R;
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter;

public class SearchTabItemViewBindingImpl extends SearchTabItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title container has an id; the other bound views are found through binding tags
        // in slots 0 to 3, and this one takes slot 4.
        sViewsWithIds.put(R.id.tab_title_layout, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;

    public SearchTabItemViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchTabItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Slot 0 is the ConstraintLayout root and slot 3 is the selection indicator; neither has a
        // public field, so both are kept privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags placed by the layout are cleared once each view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tabAffiliateImg.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing, since the 0x8 bit alone already triggers
                // every update group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id, so the caller knows this binding has no such variable;
        // a wrong-typed value for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.isSelected == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.type == variableId) {
            setType((SearchPagerAdapter.Tab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 0x1 marks the selection; title uses 0x2 and type 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setType(@Nullable SearchPagerAdapter.Tab Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and then zeroes the flags inside the lock, so a setter running during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String title = mTitle;
        net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab type = mType;
        int isSelectedViewINVISIBLEViewVISIBLE = 0;
        android.graphics.drawable.Drawable tabAffiliateImgTabAffiliateImgAndroidDrawableImgAffiliateOnTabAffiliateImgAndroidDrawableImgAffiliateOff = null;
        java.lang.String tabTitleTabTitleAndroidTextNormalTabTitleAndroidTextBold = null;
        int typeShareViewVISIBLEViewGONE = 0;
        int tabTitleViewGetContextGetColorTabTitleAndroidColorSearchTabNonSelectedTabTitleViewGetContextGetColorTabTitleAndroidColorThemeColorQ10Qb = 0;
        boolean isSelectedSafeUnboxIsSelected = false;
        boolean typeShare = false;

        // Mask 0x9 is the selection bit plus the invalidate bit. Example: after only
        // setIsSelected(true) the flags are 0x1, so this group runs, while 0x1 & 0xc and 0x1 & 0xa
        // are zero, and the affiliate visibility and title text stay as they were.
        if ((dirtyFlags & 0x9L) != 0) {

                    // a null isSelected counts as not selected
                    isSelectedSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
                if((dirtyFlags & 0x9L) != 0) {
                    if(isSelectedSafeUnboxIsSelected) {
                            // These higher bits change only the local copy, recording which branch
                            // each selection-dependent value took; mDirtyFlags is already zero.
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                    // title color: theme color when selected, grey otherwise
                    tabTitleViewGetContextGetColorTabTitleAndroidColorSearchTabNonSelectedTabTitleViewGetContextGetColorTabTitleAndroidColorThemeColorQ10Qb = ((isSelectedSafeUnboxIsSelected) ? (getColorFromResource(tabTitle, R.color.theme_color_q10_qb)) : (getColorFromResource(tabTitle, R.color.search_tab_non_selected)));

                    // typeface style name passed to SearchTabItemView.setTypeface
                    tabTitleTabTitleAndroidTextNormalTabTitleAndroidTextBold = ((isSelectedSafeUnboxIsSelected) ? ("bold") : ("normal"));

                    // selection indicator is hidden but keeps its space when not selected
                    isSelectedViewINVISIBLEViewVISIBLE = ((isSelectedSafeUnboxIsSelected) ? (View.VISIBLE) : (View.INVISIBLE));

                    // Loads the on or off drawable through AppCompatResources, resolved against
                    // the image view's own context.
                    tabAffiliateImgTabAffiliateImgAndroidDrawableImgAffiliateOnTabAffiliateImgAndroidDrawableImgAffiliateOff = androidx.appcompat.content.res.AppCompatResources.getDrawable(tabAffiliateImg.getContext(), ((isSelectedSafeUnboxIsSelected) ? (R.drawable.img_affiliate_on) : (R.drawable.img_affiliate_off)));
            }
            // Mask 0xc is the type bit plus the invalidate bit.
            if((dirtyFlags & 0xcL) != 0) {

                    // Reference comparison with the enum constant; a null type gives false, so the
                    // image becomes GONE.
                    typeShare = (type) == (SearchPagerAdapter.Tab.SHARE);
                if((dirtyFlags & 0xcL) != 0) {
                    if(typeShare) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // affiliate image is only shown on the share tab
                    typeShareViewVISIBLEViewGONE = ((typeShare) ? (View.VISIBLE) : (View.GONE));
            }
        if ((dirtyFlags & 0x9L) != 0) {

            // Views are written only after all values are computed, and a group whose bits are
            // clear keeps whatever its views last showed.
            this.mboundView3.setVisibility(isSelectedViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.tabAffiliateImg, tabAffiliateImgTabAffiliateImgAndroidDrawableImgAffiliateOnTabAffiliateImgAndroidDrawableImgAffiliateOff);
            this.tabTitle.setTextColor(tabTitleViewGetContextGetColorTabTitleAndroidColorSearchTabNonSelectedTabTitleViewGetContextGetColorTabTitleAndroidColorThemeColorQ10Qb);
            net.sytador.common.shopping.search.view.SearchTabItemView.setTypeface(this.tabTitle, tabTitleTabTitleAndroidTextNormalTabTitleAndroidTextBold);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tabAffiliateImg.setVisibility(typeShareViewVISIBLEViewGONE);
        }
        // Mask 0xa is the title bit plus the invalidate bit; a null title is passed to the adapter
        // as is.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
