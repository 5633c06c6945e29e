/*
 * Shared integer codes, category titles and countdown values used across screens.
 */
package com.solranix.xiuyue.Config;

public class Constant_Class {
    public static final int GETJSON = 0 ;
    public static final int NOGETJSON = 1 ;
    public static final int GETJSON_12 = 12 ;
    public static final int NOGETJSON_13 = 13 ;
    /**
     * Twenty top-level category titles in display order; the category screen sends list position
     * plus one as the category id, so reordering this array changes which id each title requests.
     * The reference is not final, so code can replace it.
     */
    public static String[] TITLE = new String[]{"女性专区", "90后专区", "女装", "男装",
            "裙子", "鞋子", "儿童", "箱包", "内衣", "母婴", "美妆", "美食", "百货","家纺","数码","电器", "文体", "配饰", "运动",
            "汽车"};
    public static final int CODE_GALLERY_REQUEST = 1;//相册
    public static final int CODE_CAMERA_REQUEST = 2;//相机拍照
    public static final int CODE_RESULT_REQUEST = 3;
    public static final int CODE_USER_NAME = 4;//昵称
    public static final int PHONE_NUMBER = 5;//手机号
    public static final int CODE_TO_CITY = 100;//到城市页面
    public static final int CODE_RESULT_CITY = 101;//选择城市页面
    //倒计时
    public static final int GET_CODE_START_TIME = 60*1000;//开始倒计时
    public static final int GET_CODE_END_TIME = 1000;


}
