/*
 * Decodes local image files into bitmaps on an AsyncTask, one per path, with a static path-keyed
 * cache shared by every task. A single-path result is set on the bound ImageView, and every result
 * array is passed to onResultDelivery for subclasses. As an AsyncTask, each instance can be
 * executed only once.
 */
package net.sytador.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * 파일로 저장된 썸네일 이미지 로딩
 */

public class LocalImageTask extends AsyncTask<String, Void, Bitmap[]> {
    private ImageView imageView;
    public static final int IMGAE_CACHE_LIMIT_SIZE = 50;
    /**
     * Holds up to 51 entries; adding one more first clears it entirely, leaving one entry. A
     * failed decode is stored as null, so the next lookup decodes that path again.
     */
    public static HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();
    /**
     * 0 keeps full resolution; a value such as 2 is passed to inSampleSize and decodes at half
     * width and height.
     */
    private int mSampleSize = 0;

    public LocalImageTask() {

    }

    public LocalImageTask(ImageView imageView) {
        this.imageView = imageView;
    }

    public void display(String url) {
        execute(url);
    }

    public void display(String url, int anInSampleSize) {
        mSampleSize = anInSampleSize;
        execute(url);
    }

    /**
     * 데이터 결과로 Bitmaps
     *
     * @param urls
     */
    public void getBitmaps(String... urls) {
        execute(urls);
    }

    @Override
    protected Bitmap[] doInBackground(String... params) {
        Bitmap[] bmps = new Bitmap[params.length];
        for (int i = 0; i < params.length; i++) {
            bmps[i] = downloadBitmap(params[i], mSampleSize);
        }
        return bmps;
    }

    @Override
    protected void onPostExecute(Bitmap[] bitmaps) {
        if (imageView != null && bitmaps.length == 1) {
            imageView.setImageBitmap(bitmaps[0]);
        }
        onResultDelivery(bitmaps);
    }

    public void onResultDelivery(Bitmap[] bitmaps) {
        // 결과를 받을 하위 클래스에서 구현
    }

    static Bitmap downloadBitmap(String url, int anInSampleSize) {
        if ( url == null ) {
            return null;
        }
        Bitmap bmp = mImageCache.get(url);
        if ( bmp == null ) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDither = true;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            if ( anInSampleSize > 0 ) {
                opts.inSampleSize = anInSampleSize;
            }
            bmp = BitmapFactory.decodeFile(url, opts);

            // The ".dat" name is tried with the same options, and its result, null or not, is what
            // gets cached under the original path.
            if (bmp == null) {
                // 파일명이 .jpg만 있을 경우 .jpg.dat도 확인
                bmp = BitmapFactory.decodeFile(url + ".dat", opts);
            }

            if ( mImageCache.size() > IMGAE_CACHE_LIMIT_SIZE ) {
                mImageCache.clear();
            }
            mImageCache.put(url, bmp);
        }
        return bmp;
    }

}
