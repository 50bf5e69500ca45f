/*
 * Gives typed access to the tab container, tab strip and pager of the layout_todaysview layout
 * through a ViewDataBinding subclass, and offers static factories to obtain one. The inflate and
 * bind overloads without a component fill in DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those pass R.layout.layout_todaysview to ViewDataBinding's inflate or
 * bind helpers. Subclasses supply the three views through the protected constructor, and the
 * fields never change afterwards.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.sytador.common.R;

public abstract class LayoutTodaysviewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout tabContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Subclasses pass views they have already located; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    protected LayoutTodaysviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout tabContainer, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    @NonNull
    public static LayoutTodaysviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTodaysviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters; with
        // true, the inflated tree is also added to root.
        return ViewDataBinding.<LayoutTodaysviewBinding>inflateInternal(inflater, R.layout.layout_todaysview, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutTodaysviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTodaysviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the returned binding's root view is not
        // attached to any hierarchy.
        return ViewDataBinding.<LayoutTodaysviewBinding>inflateInternal(inflater, R.layout.layout_todaysview, null, false, component);
    }
    public static LayoutTodaysviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTodaysviewBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from layout_todaysview; the layout id tells the binding
        // helper which binding to create, and the result is cast to this type.
        return (LayoutTodaysviewBinding)bind(component, view, R.layout.layout_todaysview);
    }
}
