/*
 * Rewrites an image URL so that its extension carries a screen-size and image-type suffix. The
 * constructor stores the context and URL and sets default options, and the setters may change
 * those options before getUrlWithResolution is called. That method builds the suffix from the
 * host, the display size and the options, then splices it in place of the extension's dot. The
 * context must be an Activity, since the display is read through its window manager.
 */
package net.sytador.qlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BannerResolutionHelper {
	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;

	public static final int STILL_CUT = 10;

	public static final int FIXED_SIZE = 20;

	private Context mContext;

    private String mUrl;

	private int mOrientation;
	private int mImageType;
	private int mSizeType;

    /***
     * 디폴트 설정값 지정
     * 세로 , 스틸컷 , 고정
     ***/
	public BannerResolutionHelper(Context context,String url) {
		mContext = context;
		mUrl = url;
        setOption(VERTICAL,STILL_CUT,FIXED_SIZE);
    }

	public void setOption(int orientattion, int type, int sizeType) {
		mOrientation = orientattion;
		mImageType = type;
		mSizeType = sizeType;
	}

	public void setOrientation(int orientation) {
		mOrientation = orientation;
	}

	public void setImageType(int type) {
		mImageType = type;
	}

	public void setSizeType(int type) {
		mSizeType = type;
	}

	public String getUrlWithResolution() {
		StringBuilder temp = new StringBuilder(mUrl);

        // 정규식을 활용하여 확장자 이미지를 특정 이미지 형태로 변환
		Pattern p = Pattern.compile("\\.(jpg|png|gif|bmp)$");
		Matcher matcher = p.matcher(mUrl);

		String ext = getResolutionExtension();

		// Only a lowercase jpg, png, gif or bmp extension at the very end of the URL matches;
		// otherwise the URL comes back unchanged. Replacing just the dot with a suffix that itself
		// ends in a dot keeps the extension, e.g. "b.jpg" at width 1080 becomes
		// "b.s_1080-w-st-fs_s.jpg".
		if (matcher.find()) {
			temp.replace(matcher.start(), matcher.start() + 1, ext);
		}
        return temp.toString();
    }

	private String getResolutionExtension() {
		StringBuilder extension = new StringBuilder("");
		UriHelper uriHelper = new UriHelper(mUrl);

		// Hosts containing "dp" are checked first, so a host containing both strings gets the s_
		// form; hosts with neither string also get it.
		if (uriHelper.getHost().contains("dp")) {
			extension.append(".s_");
			extension.append(getResolution());
			extension.append("-");
			extension.append(getType());
			extension.append("_s.");
		} else if (uriHelper.getHost().contains("gd")) {
			extension.append(".g_");
			extension.append(getResolution());
			extension.append("-");
			extension.append(getType());
			extension.append("_g.");
		}else{
			extension.append(".s_");
			extension.append(getResolution());
			extension.append("-");
			extension.append(getType());
			extension.append("_s.");
		}

        return extension.toString();
    }

	private String getResolution() {
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

		// Horizontal uses the display height with "-h"; vertical and any other orientation value
		// use the width with "-w".
		if (mOrientation == VERTICAL) {
			return point.x + "-w";
		} else if (mOrientation == HORIZONTAL) {
			return point.y + "-h";
		}

		return point.x + "-w";
	}


	private String getType() {
		StringBuilder type = new StringBuilder("");

		if (mImageType == STILL_CUT) {
			type.append("st");
		} else {
			type.append("st");
		}

		type.append("-");

		if (mSizeType == FIXED_SIZE) {
			type.append("fs");
		} else {
			type.append("fs");
		}

		return type.toString();
	}
}
