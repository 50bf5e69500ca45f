/*
 * Sizes the image view to the full offered width and a height that keeps the drawable's aspect
 * ratio; with no drawable, the standard ImageView measuring applies.
 */
package net.sytador.qlibrary.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoResizableImageView extends ImageView{
	private int spacing = 0;

	public AutoResizableImageView(Context context) {
		super(context);
	}

	public AutoResizableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		if(drawable != null)
		{
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Rounds up, so a width of 1080 with a 600x400 drawable gives a height of 720, and a
			// fractional result never cuts off the bottom pixel row.
			int height = (int) Math.ceil((float)width * (float)drawable.getIntrinsicHeight() / (float)drawable.getIntrinsicWidth());
			setMeasuredDimension(width, height);
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
