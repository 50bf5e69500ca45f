/*
 * Holds the twenty-two named views of the cast_header_layout layout as final fields: eight
 * ImageViews, eleven TextViews and three containers of different layout types. An instance comes
 * from one of the static inflate overloads, which inflate the layout through ViewDataBinding, or
 * from bind, which wraps a view inflated earlier. The overloads without a component argument fill
 * in DataBindingUtil's default component and forward to their deprecated twins. No field refers to
 * the layout's top view; it is reached through getRoot().
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;

public abstract class CastHeaderLayoutBinding extends ViewDataBinding {

	@NonNull
	public final ImageView btnAction1;

	/**
	 * Declared as a TextView, so it holds text rather than an image, unlike the ImageView fields
	 * around it.
	 */
	@NonNull
	public final TextView btnLive;

	@NonNull
	public final ImageView btnMute;

	@NonNull
	public final ImageView btnPip;

	@NonNull
	public final ImageView btnProfile;

	@NonNull
	public final ImageView castInfoBtn;

	/**
	 * The three containers have different types: castInfoContainer is a ConstraintLayout,
	 * headerProfileContainer a FrameLayout and liveHeaderContainer a LinearLayout. Code that adds
	 * children to them or sets layout parameters must use the matching LayoutParams class.
	 */
	@NonNull
	public final ConstraintLayout castInfoContainer;

	@NonNull
	public final TextView castName;

	@NonNull
	public final TextView castTime;

	@NonNull
	public final TextView castTitle;

	@NonNull
	public final ImageView exitPlayer;

	@NonNull
	public final ImageView headerBtnMamego;

	@NonNull
	public final ImageView headerBtnQuiz;

	@NonNull
	public final TextView headerCouponCount;

	@NonNull
	public final TextView headerMamegoCount;

	@NonNull
	public final FrameLayout headerProfileContainer;

	@NonNull
	public final TextView headerProfileStatus;

	@NonNull
	public final TextView headerQuizCount;

	@NonNull
	public final TextView likeText;

	@NonNull
	public final LinearLayout liveHeaderContainer;

	@NonNull
	public final TextView timeTextView;

	@NonNull
	public final TextView viewText;

	/**
	 * Parameters run in field order, which is alphabetical by name, and the subclass must pass
	 * views in exactly this order. If two adjacent parameters of the same type were swapped, the
	 * code would still compile but would bind the wrong views.
	 */
	protected CastHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnAction1, TextView btnLive, ImageView btnMute, ImageView btnPip, ImageView btnProfile, ImageView castInfoBtn, ConstraintLayout castInfoContainer, TextView castName, TextView castTime, TextView castTitle, ImageView exitPlayer, ImageView headerBtnMamego, ImageView headerBtnQuiz, TextView headerCouponCount, TextView headerMamegoCount, FrameLayout headerProfileContainer, TextView headerProfileStatus, TextView headerQuizCount, TextView likeText, LinearLayout liveHeaderContainer, TextView timeTextView, TextView viewText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnAction1 = btnAction1;
		this.btnLive = btnLive;
		this.btnMute = btnMute;
		this.btnPip = btnPip;
		this.btnProfile = btnProfile;
		this.castInfoBtn = castInfoBtn;
		this.castInfoContainer = castInfoContainer;
		this.castName = castName;
		this.castTime = castTime;
		this.castTitle = castTitle;
		this.exitPlayer = exitPlayer;
		this.headerBtnMamego = headerBtnMamego;
		this.headerBtnQuiz = headerBtnQuiz;
		this.headerCouponCount = headerCouponCount;
		this.headerMamegoCount = headerMamegoCount;
		this.headerProfileContainer = headerProfileContainer;
		this.headerProfileStatus = headerProfileStatus;
		this.headerQuizCount = headerQuizCount;
		this.likeText = likeText;
		this.liveHeaderContainer = liveHeaderContainer;
		this.timeTextView = timeTextView;
		this.viewText = viewText;
	}

	@NonNull
	public static CastHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<CastHeaderLayoutBinding>inflateInternal(inflater, R.layout.cast_header_layout, root, attachToRoot, component);
	}

	@NonNull
	public static CastHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<CastHeaderLayoutBinding>inflateInternal(inflater, R.layout.cast_header_layout, null, false, component);
	}

	public static CastHeaderLayoutBinding bind(@NonNull View view) {
		// Use this only on a view inflated from cast_header_layout. The layout id tells the
		// library which binding type to build.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CastHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
		return (CastHeaderLayoutBinding)bind(component, view, R.layout.cast_header_layout);
	}
}
