/*
 * Custom view that draws one line of text and, once given an end time, turns it into a countdown
 * refreshed every second by a Handler. Each tick asks QDateUtil for the remaining milliseconds,
 * formats them as hours or as days, redraws, and schedules the next tick only while time remains.
 * setStartTime replaces the text with a fixed string and stops ticking. Detaching from the window
 * pauses the tick chain, and attaching resumes it if a tick was pending.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import net.sytador.common.R;

public class TimerView extends View {

	private Context mContext;
	private Paint textPaint;
	private Rect textRect;

	private String mEndTime;
	/**
	 * Shown until the first tick. When time runs out it stays at its last formatted value and is
	 * not reset.
	 */
	private String mWillPrintedText = "00 : 00 : 00";
	private boolean isRemainingTimeDay = false;			// 시간이 아니라 "XX일 XX:XX" 형식으로 표시 하고 싶은 경우 true
	private boolean isCenterHorizontal = false;			// true 이면 가로 중앙 정렬, 기본은 좌정렬
	private boolean mResumeOnAttach = false;

	public TimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		float defaultTextSizePX = DisplayUtils.INSTANCE.dpToPixel(15);
		textPaint.setTextSize(defaultTextSizePX);
		textPaint.setAntiAlias(true);

		textRect = new Rect();
	}

	public void setEndTime(String endTime) {
		mEndTime = endTime;
		// Sends a tick at once, so the text updates without waiting a second; while the end time
		// is null, ticks do nothing.
		mTimerHandler.sendEmptyMessage(0);
	}

	public void setStartTime(String willPrintedText) {
		mWillPrintedText = willPrintedText;
		mResumeOnAttach = false;
		mTimerHandler.removeMessages(0);
		postInvalidate();
	}

	public void setCenterHorizontal(boolean centerHorizontal) {
		isCenterHorizontal = centerHorizontal;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		textPaint.getTextBounds(mWillPrintedText, 0, mWillPrintedText.length(), textRect);
		float textX = 0;
		// The baseline is half the view height plus half the text bounds height. For a 100 px view
		// and 20 px bounds the text is drawn at y = 60, which roughly centres it vertically.
		if (isCenterHorizontal) textX = getWidth()/2-textRect.width()/2;
		canvas.drawText(mWillPrintedText, textX, getHeight()/2+textRect.height()/2, textPaint);
	}

	public void setTextColor(int color) {
		if(textPaint.getColor() != color) {
			textPaint.setColor(color);
			invalidate();
		}
	}

	public void setTextSize(int unit) {
		if(textPaint.getTextSize() != unit) {
			float defaultTextSizePX = DisplayUtils.INSTANCE.dpToPixel(unit);
			textPaint.setTextSize(defaultTextSizePX);
			invalidate();
		}
	}

	public void setTypeface(Typeface face) {
		if(textPaint.getTypeface() != face) {
			textPaint.setTypeface(face);
			invalidate();
		}
	}

	public void setRemainingTimeDay(boolean sDay) {
		isRemainingTimeDay = sDay;
	}
	
	public void startTimer() {
		requestFocus();
		mTimerHandler.sendEmptyMessage(0);
	}

	public void stopTimer() {
		mResumeOnAttach = false;
		mTimerHandler.removeMessages(0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mResumeOnAttach) {
			mResumeOnAttach = false;
			mTimerHandler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Records whether a tick was still queued, so onAttachedToWindow restarts the countdown
		// only if it was running.
		mResumeOnAttach = mTimerHandler.hasMessages(0);
		mTimerHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	public Handler mTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mEndTime != null) {

				long remainingTime = QDateUtil.getRemainingTimeMS(mEndTime);

				// When time is up no further tick is queued, which ends the chain, but the view is
				// still redrawn.
				if (remainingTime > 0) {
					if (isRemainingTimeDay) {
						mWillPrintedText = String.format(mContext.getString(R.string.menu_lucky_price_time_left), QDateUtil.getRemainingTimeMaxDay(mContext.getString(R.string.days), remainingTime));
					} else {
						mWillPrintedText = QDateUtil.getRemainingTimeMaxHour(remainingTime);
					}
					mTimerHandler.sendEmptyMessageDelayed(0, 1000);
				}
				
				postInvalidate();
			}
		}
	};
}
