/*
 * Central list of server endpoints, each built by appending an action path to HEAD, so changing
 * HEAD moves every endpoint together. The class extends Application, but its code here only holds
 * static strings that callers such as the category screen read directly. The one mutable field,
 * appCurrentName, has no assignment in this class, so it stays null until other code sets it.
 */
package com.solranix.xiuyue.Config;

import android.app.Application;

public class AppUri_Config extends Application {
    /**
     * Base address shared by every endpoint below; it has no trailing slash, because each path
     * supplies its own leading slash.
     */
    public static final String HEAD = "https://www.mall.example";

/**
 * Category requests post a goodsTypeOneId parameter to the second constant on the next line.
 */
public static final String GET_GETINTER_URI = HEAD + "/getinter.action";//首页接口
public static final String GET_FINDGOODSTYPEBYONEID_URI = HEAD + "/findGoodsTypeTwoByOneId.action";//分类接口
public static final String GET_TOMORROW_URI = HEAD + "/tomorrow.action";//明天预告接口
public static final String GET_CAROUSEL_URI = HEAD + "/carousel.action";//轮播图接口


    public static final String GET_LOGIN_URI = HEAD + "/login.action";//登陆接口
    public static final String GET_REGIST_URI = HEAD + "/regist.action";//注册接口
    public static final String GET_VERIFICATION_URI = HEAD + "/verification.action";//获取验证码接口
    public static final String GET_UPDATEPASS_URI = HEAD + "/updatepass.action";//修改密码接口
            public static final String GET_FORGETPASS_URI = HEAD + "/forgetpass.action";//忘记密码接口
            public static final String GET_GETINFOR_URI = HEAD + "/getinfor.action";//获取个人中心接口
           public static final String GET_UPDATEIMAGE_URI = HEAD + "/updateimage.action";//修改头像
            public static final String GET_UPDATEPHONE_URI = HEAD + "/updatephone.action";//修改电话号码

            //收货地址
            public static final String GET_UPDATEADD_URI = HEAD + "/updateAdd.action";//修改地址
            public static final String GET_SELECTADD_URI = HEAD + "/selectadd.action";//查询地址
            public static final String GET_ADDADD_URI = HEAD + "/addAdd.action";//添加收货地址
           public static final String GET_UPDATENICK_URI = HEAD + "/updatenick.action";//修改昵称
    public static final String GET_UPDATEAPK_URI = HEAD + "/updateApk.action";//更新
   public static final String GET_DELETEADD_URI = HEAD + "/deleteAdd.action";//删除地址
   //收藏
   public static final String GET_SELECTCOLL_URI = HEAD + "/selectcoll.action";//查询收藏
   public static final String GET_DELETECOLLECTION_URI = HEAD + "/deletecollection.action";//删除收藏
    public static final String GET_SELECTCART_URI = HEAD + "/selectcart.action";//查询购物车
    public static final String GET_UPDATEPCINTEGRATOGODOS_URI = HEAD + "/updatePcIntegraToGodos.action";//积分兑换商品
   //搜索
    public static final String GET_SEARCHALLEXCHANGEGOODS_URI = HEAD + "/searchAllExchangegoods.action";//查询搜索
   //足迹
    public static final String GET_FOOTMARK_URI = HEAD + "/footmark.action";//查询足迹
    public static final String GET_MYBUSINESSACTION_URI = HEAD + "/MyBusinessAction.action";
    public static final String GET_SELECTION_URI = HEAD + "/selection.action";//查询精选



/**
 * Static and mutable, so any assignment is visible app-wide for the life of the process.
 */
public static String appCurrentName;      //APP的名字
}
