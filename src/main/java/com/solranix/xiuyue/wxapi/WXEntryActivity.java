package com.solranix.xiuyue.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享,登陆统一入口
 */

public class WXEntryActivity extends WXCallbackActivity {
}
