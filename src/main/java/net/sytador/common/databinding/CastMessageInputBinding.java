/*
 * Exposes four views of the cast_message_input layout as final fields: a MessageEditText, a
 * LinearLayout, an ImageButton and an ImageView. The static inflate overloads either inflate the
 * layout through ViewDataBinding or, without a component argument, fill in DataBindingUtil's
 * default component and forward to their deprecated twins. bind wraps an existing view.
 */
package net.sytador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.video.view.MessageEditText;

public abstract class CastMessageInputBinding extends ViewDataBinding {

	@NonNull
	public final MessageEditText editMsg;

	@NonNull
	public final LinearLayout editMsgLayout;

	@NonNull
	public final ImageButton nameSettingBtn;

	/**
	 * Declared as an ImageView, unlike nameSettingBtn, which is an ImageButton.
	 */
	@NonNull
	public final ImageView sendBtn;

	/**
	 * The subclass must pass views in this parameter order, since each argument is stored in the
	 * field at the same position.
	 */
	protected CastMessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount, MessageEditText editMsg, LinearLayout editMsgLayout, ImageButton nameSettingBtn, ImageView sendBtn) {
		super(_bindingComponent, _root, _localFieldCount);
		this.editMsg = editMsg;
		this.editMsgLayout = editMsgLayout;
		this.nameSettingBtn = nameSettingBtn;
		this.sendBtn = sendBtn;
	}

	@NonNull
	public static CastMessageInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastMessageInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<CastMessageInputBinding>inflateInternal(inflater, R.layout.cast_message_input, root, attachToRoot, component);
	}

	@NonNull
	public static CastMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CastMessageInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// No parent is given and nothing is attached, so the caller must add getRoot() to a view
		// tree itself.
		return ViewDataBinding.<CastMessageInputBinding>inflateInternal(inflater, R.layout.cast_message_input, null, false, component);
	}

	public static CastMessageInputBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CastMessageInputBinding bind(@NonNull View view, @Nullable Object component) {
		return (CastMessageInputBinding)bind(component, view, R.layout.cast_message_input);
	}
}
