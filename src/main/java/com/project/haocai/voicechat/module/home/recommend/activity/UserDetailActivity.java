/*
 * The starting intent's extras fill the screen in initView, for example the title user2 and the
 * text "ID: 2" over "accid: accid2".
 */
package com.project.haocai.voicechat.module.home.recommend.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.project.haocai.voicechat.R;
import com.project.haocai.voicechat.base.BaseActivity;

/**
 * 用户详情：显示打开时传入的 userName、userId、userAccid
 */
public class UserDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getExtras is null for an intent with no extras, so opening the screen without them
        // throws; a missing userId shows as 0.
        Bundle bundle = getIntent().getExtras();
        initTitle(bundle.getString("userName"));
        ((TextView) findViewById(R.id.tv_user_info)).setText(
                "ID: " + bundle.getInt("userId") + "\naccid: " + bundle.getString("userAccid"));
    }
}
