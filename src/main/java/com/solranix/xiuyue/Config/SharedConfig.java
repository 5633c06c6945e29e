package com.solranix.xiuyue.Config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one preferences file the whole app keeps its settings in (uid, first run, page keys).
 */
public class SharedConfig {
    private final SharedPreferences shared;

    public SharedConfig(Context context) {
        shared = context.getSharedPreferences("xiuyue_config", Context.MODE_PRIVATE);
    }

    public SharedPreferences GetConfig() {
        return shared;
    }
}
