/*
 * Shows a paged list of related users, fetched from the server and filtered by the "type" extra
 * that launches the screen. Every successful response is written into one list that the adapter
 * reads directly, so a refresh must clear that list before new items are added. For type "2", an
 * account lookup runs before anything is shown: VIP accounts see every entry and can load more
 * pages, while others see at most six entries and a "see more" view. Tapping "see more" checks VIP
 * status again and either shows a message dialog or reloads the list. Tapping an avatar opens a
 * detail screen, and tapping the like icon toggles the like and then reloads page 1.
 */
package com.project.haocai.voicechat.module.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavex.lib.bean.UserAccountInfo;
import com.sylavex.lib.dialogFragment.MesaageDialogFragment;
import com.sylavex.lib.okgoutils.ApiConfig;
import com.sylavex.lib.okgoutils.NetRequestUtils;
import com.sylavex.lib.okgoutils.callback.NetResultCallback;
import com.sylavex.lib.util.DataAnalysisUtil;
import com.project.haocai.voicechat.R;
import com.project.haocai.voicechat.base.BaseActivity;
import com.project.haocai.voicechat.module.home.recommend.activity.MaleUserDetailActivity;
import com.project.haocai.voicechat.module.home.recommend.activity.UserDetailActivity;
import com.project.haocai.voicechat.module.mine.adapter.RelatedUserAdapter;
import com.project.haocai.voicechat.module.mine.bean.RelatedUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RelatedUserActivity extends BaseActivity {

    private RecyclerView mRvRelatedUser;
    /**
     * The adapter holds this same list object, and every fetch changes it in place before
     * initRvList notifies the adapter. Replacing this object after the adapter exists would leave
     * the screen showing stale data.
     */
    private List<RelatedUserInfo> mRelatedUserInfoList;
    private RelatedUserAdapter mRelatedUserAdapter;
    private String topTitle;
    private String type;
    /**
     * Tags for getDataList: REFRESH clears the list before adding results, and LOAD_MORE appends
     * them and steps page back if the request fails.
     */
    private static final String REFRESH = "2";
    private static final String LOAD_MORE = "1";
    /**
     * One-based page number sent as "page". Every refresh path resets it to 1, and onLoadMore
     * increments it before sending its request.
     */
    private int page = 1;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView mTvSeeMore;
    private UserAccountInfo mUserAccountInfo;
    /**
     * Only the type "2" account lookup sets this, and it decides whether all results or only the
     * first six are added.
     */
    private boolean isVip = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_user);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRvRelatedUser = findViewById(R.id.rv_related_user);
        mSmartRefreshLayout = findViewById(R.id.smart_refresh);
        mTvSeeMore = findViewById(R.id.tv_see_more);
        // Calls the no-argument overload, which checks VIP status using the accid of the first
        // listed user.
        mTvSeeMore.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getUserAccountData();
                    }
                }
        );
    }

    @Override
    public void initData() {
        super.initData();
        // If the intent has no extras, topTitle and type both stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topTitle = bundle.getString("topTitle");
            type = bundle.getString("type");
        }
        initTitle(topTitle);
        // Created here because the fetch started in onResume writes into this list.
        mRelatedUserInfoList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the activity returns to the foreground, the list is rebuilt from page 1
        // instead of keeping earlier pages.
        page = 1;
        getDataList(REFRESH);
    }

    private void getDataList(final String tag) {
        Map<String, String> map = new ArrayMap<>();
        map.put("type", type);
        map.put("page", String.valueOf(page));

        NetRequestUtils.netRequest(this, map, ApiConfig.GetRelatedUserList, new NetResultCallback() {
            @Override
            public void onSuccess(String result) {
                // The list is cleared inside the callback rather than before the request, so the
                // old items stay on screen until the new page arrives.
                if (REFRESH.equals(tag)) {
                    mRelatedUserInfoList.clear();
                }
                final ArrayList<RelatedUserInfo> relatedUserInfos =
                                DataAnalysisUtil.jsonToArrayList(result, RelatedUserInfo.class);
                // For type "2", items are added only inside the account callback, so the list
                // fills only after that second request succeeds. Load-more stays off unless that
                // callback finds a VIP account.
                if (type.equals("2")) {
                    // how many entries are shown depends on the VIP status
                    getUserAccountData(relatedUserInfos);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mRelatedUserInfoList.addAll(relatedUserInfos);
                    initRvList();
                }
            }

            @Override
            public void onFail(String errCode, String errMessage) {
                // Undoes the increment made in onLoadMore so the next attempt asks for the same
                // page. For example, if the request for page 3 fails, page drops back to 2 and the
                // next load-more asks for 3 again.
                if (LOAD_MORE.equals(tag)) page--;
            }
        });
    }

    private void initRvList() {
        // The first call builds the adapter and attaches the listeners once. Later calls only
        // notify the adapter, which already holds mRelatedUserInfoList.
        if (mRelatedUserAdapter == null) {
            mRelatedUserAdapter =
                    new RelatedUserAdapter(this, R.layout.item_related_user, mRelatedUserInfoList);
            mRvRelatedUser.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mRvRelatedUser.setAdapter(mRelatedUserAdapter);
            mRelatedUserAdapter.setOnItemChildClickListener(
                    new BaseQuickAdapter.OnItemChildClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.img_icon:
                                    // The adapter position indexes the shared list directly,
                                    // because the adapter and the list are the same object.
                                    RelatedUserInfo relatedUserInfo = mRelatedUserInfoList.get(position);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("userId", relatedUserInfo.getId());
                                    bundle.putString("userName", relatedUserInfo.getName());
                                    bundle.putString("userAccid", relatedUserInfo.getYunxinAccid());
                                    // Sex 1 opens UserDetailActivity and any other value opens
                                    // MaleUserDetailActivity. Both screens receive the id, name
                                    // and accid.
                                    if (relatedUserInfo.getSex() == 1) {
                                        startActivity(UserDetailActivity.class, bundle);
                                    } else {
                                        startActivity(MaleUserDetailActivity.class, bundle);
                                    }
                                    break;
                                case R.id.img_like_other:
                                    // Sends status "2" when the item is already liked and "1" when
                                    // it is not. On success, addlike reloads the whole list from
                                    // page 1.
                                    if (mRelatedUserInfoList.get(position).isIsLike()) {
                                        addlike(mRelatedUserInfoList.get(position).getId() + "", "2");
                                    } else {
                                        addlike(mRelatedUserInfoList.get(position).getId() + "", "1");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            mSmartRefreshLayout.setOnRefreshListener(
                    new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            page = 1;
                            getDataList(REFRESH);
                            // finishRefresh runs right after the request is sent, so the indicator
                            // stops before the response arrives and the list changes later in the
                            // callback.
                            mSmartRefreshLayout.finishRefresh();
                        }
                    });

            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page number advances before the request is sent; onFail with LOAD_MORE
                    // undoes it.
                    page++;
                    getDataList(LOAD_MORE);
                    mSmartRefreshLayout.finishLoadMore();
                }
            });
        } else {
            mRelatedUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    /**
     * Posts the user id and status to the like endpoint. If the request fails, nothing happens and
     * the list is not reloaded.
     */
    private void addlike(String id, String status) {
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("status", status);

        NetRequestUtils.netRequest(
                RelatedUserActivity.this,
                map,
                ApiConfig.LikeUrl,
                new NetResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        page = 1;
                        getDataList(REFRESH);
                    }

                    @Override
                    public void onFail(String errCode, String errMessage) {
                    }
                });
    }

    /**
     * Fetches the current account with empty parameters, then chooses how much of the fetched page
     * to add. For a non-VIP account, 10 results add the first 6 and show "see more", while 4
     * results add all 4 and hide it.
     */
    private void getUserAccountData(final ArrayList<RelatedUserInfo> relatedUserInfos) {
        NetRequestUtils.netRequest(this, new android.support.v4.util.ArrayMap(), ApiConfig.UserAccountInfoUrl, new NetResultCallback() {
            @Override
            public void onSuccess(String result) {
                mUserAccountInfo = DataAnalysisUtil.jsonToBean(result, UserAccountInfo.class);
                // If parsing yields null, nothing is added, and on a refresh the list stays empty.
                if (mUserAccountInfo == null) return;
                if (mUserAccountInfo.getIsVip() == 0) {
                    isVip = false;

                } else {
                    isVip = true;
                    // Load-more is turned back on only here, because getDataList turned it off for
                    // type "2" before calling this method.
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
                if (isVip) {
                    // vip可以看到所有的喜欢我的人
                    mRelatedUserInfoList.addAll(relatedUserInfos);
                    mTvSeeMore.setVisibility(View.GONE);
                } else {
                    // 非vip最多只能看到6条，超出时显示查看更多
                    if (relatedUserInfos.size() > 6) {
                        // subList(0, 6) covers indices 0 through 5, and addAll adds those six
                        // entries to the shared list.
                        mRelatedUserInfoList.addAll(relatedUserInfos.subList(0, 6));
                        mTvSeeMore.setVisibility(View.VISIBLE);
                    } else {
                        mRelatedUserInfoList.addAll(relatedUserInfos);
                        mTvSeeMore.setVisibility(View.GONE);
                    }
                }
                initRvList();
            }

            @Override
            public void onFail(String errCode, String errMessage) {

            }
        });
    }

    /**
     * Looks up account info for the yunxinAccid of the first listed user, passing the extra true
     * argument to netRequest. get(0) needs at least one item, and the "see more" view is made
     * visible only after more than six items were fetched.
     */
    private void getUserAccountData() {
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("yunxinAccid", mRelatedUserInfoList.get(0).getYunxinAccid());
        NetRequestUtils.netRequest(this, params, ApiConfig.UserAccountInfoUrl, true, new NetResultCallback() {
            @Override
            public void onSuccess(String result) {
                mUserAccountInfo = DataAnalysisUtil.jsonToBean(result, UserAccountInfo.class);
                if (mUserAccountInfo == null) return;
                if (mUserAccountInfo.getIsVip() == 0) {
                    // The dialog receives a message saying that only VIP users can see more, plus
                    // turnType "1".
                    MesaageDialogFragment mesaageDialog = new MesaageDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "只有VIP用户才能查看更多喜欢我的女神");
                    bundle.putString("turnType", "1");
                    mesaageDialog.setArguments(bundle);
                    mesaageDialog.show(getFragmentManager(), "");
                } else {
                    // This reload uses the current page value as it stands, without resetting it
                    // to 1.
                    getDataList(REFRESH);
                }
            }

            @Override
            public void onFail(String errCode, String errMessage) {

            }
        });
    }
}
