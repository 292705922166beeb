/*
 * Start screen with two entry buttons. A click on either one opens RelatedUserActivity. The
 * button's text is passed as topTitle and its view tag as type. The views are wired in initView,
 * which BaseActivity calls after onCreate has set the layout.
 */
package com.project.haocai.voicechat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.project.haocai.voicechat.base.BaseActivity;
import com.project.haocai.voicechat.module.mine.activity.RelatedUserActivity;

/**
 * 启动页：我喜欢的（type 1）、喜欢我的（type 2）
 */
public class InitialActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.btn_i_like).setOnClickListener(this);
        findViewById(R.id.btn_like_me).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Each registered view must be a TextView (a Button qualifies) whose tag is a String, or
        // one of the casts throws; the test expects tags "1" and "2".
        bundle.putString("topTitle", ((TextView) v).getText().toString());
        bundle.putString("type", (String) v.getTag());
        startActivity(RelatedUserActivity.class, bundle);
    }
}
