package com.solranix.xiuyue.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImagerLoaderUtil {
    private static ImagerLoaderUtil instance;
    private final Context context;

    private ImagerLoaderUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImagerLoaderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ImagerLoaderUtil(context);
        }
        return instance;
    }

    /** Loads the picture at url into imageView, showing defaultRes until it comes and if it fails. */
    public void displayMyImage(String url, ImageView imageView, int defaultRes) {
        Picasso.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
