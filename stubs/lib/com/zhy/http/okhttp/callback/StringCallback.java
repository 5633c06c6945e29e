/* Stand-in for okhttputils' StringCallback (see OkHttpUtils in this folder). */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
