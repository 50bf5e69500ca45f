/*
 * Builds a push dialog body with a plain ImageView, an optional content title, scrollable content
 * text and two buttons. The caller supplies the image directly as a Bitmap or a Drawable, because
 * there is no loading by path. Construction inflates the layout and caches every widget, and the
 * setters then fill in the image, texts and button listeners.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.common.R;

/**
 * 이미지와 텍스트, 버튼으로 구성된 푸시 다이얼로그
 */
public class PushDailogType3View extends RelativeLayout{

    private ImageView mIvContent;
    private TextView mTvContentTitle;
    private TextView mTvContentText;
    private Button mLeftBtn;
    private Button mRightBtn;

    public PushDailogType3View(Context context) {
        super(context);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the inflated views join this view, which lets initWidgets
        // find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_view_push_dialog_type3, this, true);
        initWidgets();
    }

    private void initWidgets() {
        mIvContent = findViewById(R.id.iv_content);
        mTvContentTitle = findViewById(R.id.tv_contentTitle);
        mTvContentText = findViewById(R.id.tv_contentText);
        // Allows touch scrolling when the content text is longer than the view.
        mTvContentText.setMovementMethod(new ScrollingMovementMethod());

        mLeftBtn = findViewById(R.id.btn_left);
        mRightBtn = findViewById(R.id.btn_right);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mIvContent.setImageBitmap(bitmap);
    }

    /**
     * This overload is chosen over the Bitmap one when the argument's static type is Drawable. A
     * bare null argument matches both, so it does not compile without a cast.
     */
    public void setImageBitmap(Drawable drawable) {
        mIvContent.setImageDrawable(drawable);
    }

    public void setContentTitleText(String contentTitle) {
    	// A null or empty title hides the row with GONE, and any other title shows it with the new
    	// text.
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
