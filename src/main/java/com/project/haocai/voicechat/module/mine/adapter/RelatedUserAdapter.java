/*
 * Binds RelatedUserInfo rows in a BaseQuickAdapter list. Each row shows the name and a liked or
 * unliked icon. The avatar and the like icon are registered as child click targets, and the screen
 * owning the adapter handles those taps.
 */
package com.project.haocai.voicechat.module.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.haocai.voicechat.R;
import com.project.haocai.voicechat.module.mine.bean.RelatedUserInfo;

import java.util.List;

public class RelatedUserAdapter extends BaseQuickAdapter<RelatedUserInfo, BaseViewHolder> {

    public RelatedUserAdapter(Context context, int layoutResId, List<RelatedUserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatedUserInfo item) {
        // The icon follows isLike in the item, so a changed like shows only once the item data is
        // replaced.
        helper.setText(R.id.tv_name, item.getName())
                .setImageResource(R.id.img_like_other, item.isIsLike() ? R.drawable.ic_liked : R.drawable.ic_unliked)
                .addOnClickListener(R.id.img_icon)
                .addOnClickListener(R.id.img_like_other);
    }
}
