/*
 * Builds a push dialog body from an inflated layout that holds an app title, an optional content
 * title, scrollable content text and two buttons. The constructor inflates the layout and caches
 * each widget, so every setter relies on that construction step. Callers then fill in the texts
 * and attach click listeners, and those listeners decide what each button does.
 */
package net.sytador.common.push.views;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sytador.common.R;

/**
 * 제목과 텍스트, 버튼으로 구성된 푸시 다이얼로그
 */
public class PushDailogType1View extends RelativeLayout{

    private TextView mTvTitle;
    private TextView mTvContentTitle;
    private TextView mTvContentText;
    private Button mLeftBtn;
    private Button mRightBtn;

    public PushDailogType1View(Context context) {
        super(context);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the layout's views become children of this
        // RelativeLayout, which is why findViewById on this view can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_view_push_dialog_type1, this, true);
        initWidgets();
    }

    private void initWidgets() {                           
        mTvTitle = findViewById(R.id.tv_appTitle);
        mTvContentTitle = findViewById(R.id.tv_contentTitle);
        mTvContentText = findViewById(R.id.tv_contentText);
        // Lets long content text scroll by touch inside the TextView's bounds.
        mTvContentText.setMovementMethod(new ScrollingMovementMethod());
        mLeftBtn = findViewById(R.id.btn_left);
        mRightBtn = findViewById(R.id.btn_right);

    }

    public void setAppTitleText(String appTitle) {
        mTvTitle.setText(appTitle);
    }

    public void setContentTitleText(String contentTitle) {
    	// A null or empty title hides the row with GONE, so it takes no space, and its old text
    	// stays as it was.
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
