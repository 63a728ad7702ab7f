/*
 * Loads one image link into one view through Picasso, showing the placeholder while it loads, and
 * reports success or failure to an optional listener. Build it, optionally set the listener, then
 * call apply.
 */
package com.brabelor.musiclib.helper;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads an image link into an image view through Picasso and tells the listener how it went.
 */
public class PicassoHelper {
    Context context;
    ImageView imageView;
    String url;
    int placeholder;
    /**
     * May stay null; both callbacks then do nothing.
     */
    StatusListener statusListener;

    public interface StatusListener {
        void onError(ImageView imageView);

        void onSuccess(ImageView imageView);
    }

    /**
     * Only stores the arguments; nothing loads until apply.
     */
    public PicassoHelper(Context context, ImageView imageView, String url, int placeholder) {
        this.context = context;
        this.imageView = imageView;
        this.url = url;
        this.placeholder = placeholder;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void apply() {
        // The callbacks read the statusListener field when Picasso calls back instead of capturing
        // it here.
        Picasso.with(context).load(url).placeholder(placeholder).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (statusListener != null)
                    statusListener.onSuccess(imageView);
            }

            @Override
            public void onError() {
                if (statusListener != null)
                    statusListener.onError(imageView);
            }
        });
    }
}
