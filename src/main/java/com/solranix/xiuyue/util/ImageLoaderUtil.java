package com.solranix.xiuyue.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoaderUtil {
    private static ImageLoaderUtil instance;
    private final Context context;

    private ImageLoaderUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoaderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderUtil(context);
        }
        return instance;
    }

    /** Loads the picture at url into imageView, showing defaultRes until it comes and if it fails. */
    public void displayMyImage(String url, ImageView imageView, int defaultRes) {
        Picasso.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
