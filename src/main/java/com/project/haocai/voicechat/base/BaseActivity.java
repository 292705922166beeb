/*
 * BaseActivity's onPostCreate runs after onCreate and onStart and drives the setup hooks, so views
 * that initView looks up already exist. initData and setListener default to empty, and
 * startActivity(Class, Bundle) opens another activity.
 */
package com.project.haocai.voicechat.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 子类在 onCreate 中 setContentView，之后依次调用 initView、initData、setListener
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView(savedInstanceState);
        initData();
        setListener();
    }

    public abstract void initView(Bundle savedInstanceState);

    public void initData() {
    }

    public void setListener() {
    }

    public void initTitle(String title) {
        setTitle(title);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // With a null bundle the intent goes out with no extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
