/*
 * Shows the registration agreement by reading the asset NewFile.xml line by line into strings. It
 * then adds one black TextView per line to ll_text_xieyi in file order. Chosen lines are bold at
 * 17sp and the rest are 14sp. The title arrow just finishes the activity.
 */
package com.solranix.xiuyue.gerenzhongxin.activity;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solranix.xiuyue.R;
import com.solranix.xiuyue.base.BaseActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * type：注册-用户协议
 */
public class ZhuCe_YongHuXieYi_Activity extends BaseActivity {

    private  LinearLayout include_title_yonghuxieyi;
    private TextView tv_title;
    private ImageView iv_fanhui;
    private ScrollView scroll;
    private LinearLayout ll_text_xieyi;
    private List<String> strings;
    private String str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yonghuxieyi_zhuce);
        init();
    }

    private void init() {
        initdata();
        initview();
        setListener();
    }

    private void initdata() {
        // The list has to exist before initview fills it from the asset.
        strings = new ArrayList<String>();
    }

    private void initview() {
        include_title_yonghuxieyi = (LinearLayout) findViewById(R.id.include_title_yonghuxieyi);
        tv_title = (TextView)include_title_yonghuxieyi.findViewById(R.id.tv_title);
        tv_title.setText("注册协议");
        iv_fanhui = (ImageView)include_title_yonghuxieyi.findViewById(R.id.iv_fanhui);
        scroll = (ScrollView) findViewById(R.id.scroll);
        ll_text_xieyi = (LinearLayout)findViewById(R.id.ll_text_xieyi);

        // try-with-resources closes the reader chain even on failure; the text is decoded as
        // UTF-8, and after an IOException the lines read so far are still shown.
        try (InputStream is = getResources().getAssets().open("NewFile.xml");
             InputStreamReader input = new InputStreamReader(is, "UTF-8");
             BufferedReader reader = new BufferedReader(input)) {
            // readLine drops line endings, and blank lines are kept, so each file line becomes
            // exactly one entry.
            while((str=reader.readLine())!=null){
                strings.add(str);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i=0;i<strings.size();i++){
            TextView tv = new TextView(getApplicationContext());
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(getResources().getColor(R.color.black));
            // i is the zero-based line index, so i==1 is the file's second line; these indices
            // pick the heading lines by position, which moves if the asset's lines shift.
            if (i==1||i==4||i==7||i==22||i==24||i==40||i==44||i==56||i==58||i==61||i==63||i==65||i==67||i==69) {
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);
                tv.setTextSize(17);
            }else {
                tv.setTextSize(14);
            }
            tv.setText(strings.get(i));
            // Views are added in list order, so the screen keeps the file's line order.
            ll_text_xieyi.addView(tv);
        }
    }

    private void setListener() {
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
