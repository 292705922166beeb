package com.project.haocai.voicechat.module.home.recommend.activity;

/**
 * 男性用户详情
 */
public class MaleUserDetailActivity extends UserDetailActivity {
}
