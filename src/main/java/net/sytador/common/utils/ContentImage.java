/*
 * Shows or loads an image from either a remote URL or a local file. A path counts as a URL when
 * UriHelper finds a host in it; URLs go through the Glide-based loader, and local paths are formed
 * by prefixing contextPath. display puts the image into an ImageView, while loadImage hands a
 * Bitmap to an ImageListener.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import net.sytador.qlibrary.utils.UriHelper;

public class ContentImage {

    public void display(ImageView view, String contextPath, String filePath) {
        display(view, contextPath, filePath, null);
    }

    public void display(ImageView view, String contextPath, String filePath, RequestOptions options) {
        // An empty filePath returns without touching the view, so any earlier image stays.
        if (TextUtils.isEmpty(filePath)) return;
        if (isUrlPath(filePath)) {
            Qoo10GlideImageLoader.displayImage(view.getContext(), filePath, view, options);

        } else {
            // Local files need a base directory; with none, the call does nothing. The two parts
            // are joined with no separator, so any slash must already be in one of them, e.g.
            // "/files/" + "a.png".
            if(TextUtils.isEmpty(contextPath)) return;
            LocalImageTask localImageTask = new LocalImageTask(view);
            localImageTask.display(contextPath + filePath);
        }
    }

    private boolean isUrlPath(String filePath) {
        UriHelper uriHelper = new UriHelper(filePath);
        String host = uriHelper.getHost();
        // Path문자열로 구분은 위험, Host존재 유무로 판단
        return (!TextUtils.isEmpty(host));
    }

    /**
     * Remote loads report later through Glide callbacks; local loads call back before this method
     * returns.
     */
    public void loadImage(Context context, String contextPath, String filePath, final ImageListener listener) {
        if (TextUtils.isEmpty(filePath)) return;
        if (isUrlPath(filePath)) {
            Qoo10GlideImageLoader.loadBitmapImage(context, filePath, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    if(listener != null) {
                        listener.setLoadingImage();
                    }
                    // Returning false lets Glide carry on with its own handling for the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if(listener != null) {
                        listener.getBitmap(resource);
                    }

                    return false;
                }
            });

        } else {
            if(listener != null) {
                // Local images are read from the path plus ".dat", e.g. "/c/" + "img" gives
                // "/c/img.dat". decodeFile returns null when it cannot decode the file, and that
                // null is passed to getBitmap.
                listener.getBitmap(BitmapFactory.decodeFile(contextPath + filePath + ".dat"));
            }
        }
    }

    /**
     * Callback for loadImage: setLoadingImage runs when a remote load fails, and getBitmap runs
     * with the result otherwise.
     */
    public interface ImageListener {
        void setLoadingImage();

        void getBitmap(Bitmap bitmap);
    }
}
