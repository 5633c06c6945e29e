/*
 * Wraps the Umeng social SDK for one activity: the constructor registers the platform keys and a
 * waiting dialog, and callers then either start an OAuth login or build a share panel. Sharing
 * needs initShare to run before any setter or share(), because they all work on the ShareAction it
 * creates. Login results reach the listener only when the activity forwards its onActivityResult
 * to onAuthResult.
 */
package com.solranix.xiuyue.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UmengUtils {

    private Activity activity;
    private UMShareAPI mShareAPI;

    private ShareAction shareAction;

    /**
     * Order of this array sets the order of the platforms in the share panel.
     */
    private SHARE_MEDIA[] displaylist = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};//显示的平台


    public UmengUtils(Activity activity) {
        this.activity = activity;

        //实例化UMShareAPI
        mShareAPI = UMShareAPI.get(activity);

        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ和Qzone
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //新浪微博
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");

        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("请稍后...");
        // Config.dialog is set through the class rather than the instance, so the dialog from the
        // most recently built instance is the one used.
        Config.dialog = dialog;

    }

    /**
     * 初始化分享
     */
    public UmengUtils initShare() {
        // Each call replaces the previous ShareAction, which discards any text, title, URL or
        // image set before it.
        shareAction = new ShareAction(activity);
        shareAction.setDisplayList(displaylist);
        return this;
    }


    /**
     * 授权登录
     *
     * @param platform "WEIXIN":微信登陆,"QQ":qq登陆
     */
    public UmengUtils initAuth(SHARE_MEDIA platform, UMAuthListener umAuthListener) {

        // When the platform app is missing, only a toast is shown and the listener is never
        // called.
        boolean install = mShareAPI.isInstall(activity, platform);
        if (!install) {
            Toast.makeText(activity, "未安装该应用！", Toast.LENGTH_SHORT).show();
        } else {
            mShareAPI.doOauthVerify(activity, platform, umAuthListener);
        }
        return this;
    }

    /**
     * 在 Activity 的 onActivityResult 中调用
     */
    public void onAuthResult(int requestCode, int resultCode, Intent data) {
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 设置分享文本
     */
    public void setShareText(String text) {
        shareAction.withText(text);
    }


    public void setShareTitle(String title) {
        shareAction.withTitle(title);
    }


    public void setTargetUrl(String url) {
        shareAction.withTargetUrl(url);
    }


    /**
     * 设置分享网络图片
     */
    public void setShareImage(String url) {
        UMImage image = new UMImage(activity, url);
        shareAction.withMedia(image);
    }

    /**
     * 设置分享本地图片
     */
    public void setShareImage(int drawableId) {
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), drawableId));
        shareAction.withMedia(image);
    }

    /**
     * Opens the panel with the displaylist platforms, sharing whatever content was set beforehand.
     */
    public void share() {
        shareAction.open();
    }


}
