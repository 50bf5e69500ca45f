/*
 * Builds a push dialog body that shows an image, an optional content title, scrollable content
 * text and two buttons. The constructor inflates the layout and caches each widget. After that,
 * callers set the image from a bitmap, a drawable or a path fetched through the Glide-based
 * loader, and then set the texts and click listeners. For a path, the image is applied from a load
 * callback and not directly inside setImagePath.
 */
package net.sytador.common.push.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.sytador.common.R;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.qlibrary.ui.AutoResizableImageView;

/**
 * 이미지와 텍스트, 버튼으로 구성된 푸시 다이얼로그
 */
public class PushDailogType2View extends RelativeLayout {

	private AutoResizableImageView mIvContent;
	private TextView mTvContentTitle;
	private TextView mTvContentText;
	private Button mLeftBtn;
	private Button mRightBtn;

	public PushDailogType2View(Context context) {
		super(context);
		init();
	}

	private void init() {
		// With attachToRoot set to true, the inflated views become children of this view, so the
		// findViewById lookups that follow resolve against them.
		LayoutInflater.from(getContext()).inflate(R.layout.shopping_view_push_dialog_type2, this, true);
		initWidgets();
	}

	private void initWidgets() {
		mIvContent = findViewById(R.id.iv_content);
		mTvContentTitle = findViewById(R.id.tv_contentTitle);
		mTvContentText = findViewById(R.id.tv_contentText);
		// Makes long content text scrollable by touch within its own bounds.
		mTvContentText.setMovementMethod(new ScrollingMovementMethod());

		mLeftBtn = findViewById(R.id.btn_left);
		mRightBtn = findViewById(R.id.btn_right);
	}

	public void setImageBitmap(Bitmap bitmap) {
		mIvContent.setImageBitmap(bitmap);
	}

	public void setImageDrawable(Drawable drawable) {
		mIvContent.setImageDrawable(drawable);
	}

	public void setImagePath(String imgPath) {
		// Both callbacks return false, which leaves Glide's normal handling of the result in
		// place. A failed load changes nothing here, so the view keeps whatever image it already
		// showed.
		Qoo10GlideImageLoader.loadBitmapImage(getContext(), imgPath, new RequestListener<Bitmap>() {
			@Override
			public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
				// A null resource is skipped, so the current image is not cleared.
				if( resource != null ) {
					mIvContent.setImageBitmap(resource);
				}
				return false;
			}
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
				return false;
			}
		});
	}

	public void setContentTitleText(String contentTitle) {
		// A null or empty title hides the row with GONE so it takes no space, and a non-empty one
		// makes it visible again before setting the text.
		if( !TextUtils.isEmpty( contentTitle ) ) {
			mTvContentTitle.setVisibility( View.VISIBLE );
			mTvContentTitle.setText(contentTitle);
		} else {
			mTvContentTitle.setVisibility( View.GONE );
		}
	}

	public void setContentText(String contentText) {
		mTvContentText.setText(contentText);
	}

	public void setButtonsText(String leftText, String rightText) {
		mLeftBtn.setText(leftText);
		mRightBtn.setText(rightText);
	}

	public void setOnLeftBtnListener(OnClickListener listener) {
		mLeftBtn.setOnClickListener(listener);
	}

	public void setOnRightBtnListener(OnClickListener listener) {
		mRightBtn.setOnClickListener(listener);
	}
}
