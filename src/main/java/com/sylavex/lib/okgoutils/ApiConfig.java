/*
 * Holds the server endpoint addresses that request code posts to, as string constants. Most are
 * built by appending a versioned path to BaseUrl, so they share one host. The two tribe endpoints
 * are instead absolute addresses on a separate host over plain http. NetRequestUtils reads
 * RefreshTokenUrl when a token has expired. It also compares each finished request's url with
 * UserAccountInfoUrl by string equality, so that constant's text must match what callers pass in.
 * LikeUrl and LIKE_HER resolve to the same path, while ComplainUrL and COMPLAIN_URL point to
 * different groups (/v1/ext and /v1/ta).
 */
package com.sylavex.lib.okgoutils;

/**
 * Only static final fields are declared here, and the shown code reads them directly from the
 * class without creating an instance.
 */
public class ApiConfig {
    public static final String BaseUrl = "https://api.app.example";
    /**
     * 获取初始化数据
     */
    public static final String InitDataUrl = BaseUrl + "/v1/init/getInitData";

    /**
     * 获取动态
     */
    public static final String ACTION_LIST = BaseUrl + "/v1/action/getList";

    /**
     * 获取敏感词库
     */
    public static final String GetBadWordDataUrl = BaseUrl + "/v1/init/getBadWordData";

    /**
     * 获取App的最新数据
     */
    public static final String GetAppDataUrL = BaseUrl + "/v1/ext/getAppData";

    /**
     * This resolves to BaseUrl + "/v1/user/submitPhotos", in the same /v1/user group as the
     * bindPhone, baseInfo and detail endpoints.
     */
    public static final String GetUserSubmitPhotosUrL = BaseUrl + "/v1/user/submitPhotos";

    /**
     * 获取手机验证码
     */
    public static final String SendPhoneCodeUrl = BaseUrl + "/v1/login/sendPhoneCode";
    //绑定手机号
    public static final String BindPhoneUrL = BaseUrl + "/v1/user/bindPhone";
    /**
     * 登录
     */
    public static final String LoginSubmitUrl = BaseUrl + "/v1/login/submit";

    /**
     * 刷新Token
     */
    public static final String RefreshTokenUrl = BaseUrl + "/v1/login/refreshToken";
    /**
     * 同步用户app状态
     */
    public static final String SyncAppStatus = BaseUrl + "/v1/user/syncAppStatus";

    /**
     * 获取用户基本信息
     */
    public static final String GetBaseInfoUrl = BaseUrl + "/v1/user/baseInfo";

    /**
     * 获取用户详细信息
     */
    public static final String GetUserDetailInfoUrl = BaseUrl + "/v1/user/detail";

    /**
     * 获取账户基本信息
     */
    public static final String UserAccountInfoUrl = BaseUrl + "/v1/account/detail";

    //获取动态评论列表
    public static final String GetCommentListUrl = BaseUrl + "/v1/action/getCommentList";

    /***
     * 点赞提交
     */
    public static final String ZanSubmitUrl = BaseUrl + "/v1/action/zanSubmit";

    /*
   * 查看联系方式
   * */
    public static final String ViewContactInfoUrl = BaseUrl + "/v1/ta/viewContactInfo";
    /*
  * 获取排行榜列表
  * */
    public static final String GetRankListUrl = BaseUrl + "/v1/rank/getList";
    /*
* 获取部落列表
* */

    public static final String GET_TRIBLE_LIST_NEW= "http://api.tribe.example/v1/tribe/getTribeListNew";


    /**
     * Unlike the tribe constants on either side of it, this one is built from BaseUrl and so
     * follows any change to the main host.
     */
    public static final String GetRelatedUserList = BaseUrl + "/v1/user/getRelatedUserList";

    /**
     * 获取部落动态列表
     */
    public static final String NEW_GET_DYNAMICS_URL= "http://api.tribe.example/v1/tribe/getActionListNew";



    /**
     * 修改个人资料
     */
    public static final String ChangeInfoUrl = BaseUrl + "/v1/user/changeInfo";
    /**
     * 获取开关数据
     */
    public static final String GetSwitchDataUrL = BaseUrl + "/v1/messageHelper/getSwitchData";

    /**
     * 爆料/评论/点赞消息提交
     */
    public static final String MessageHelperSubmitUrL = BaseUrl + "/v1/messageHelper/submit";
    /*
     * 动态发送评论
     * */
    public static final String GetCommentSubmitUrl = BaseUrl + "/v1/action/commentSubmit";

    /**
     * 获取个人编辑数据
     */
    public static final String GetSelfEditedDataUrL = BaseUrl + "/v1/messageHelper/getSelfEditedData";
    /**
     * 获取个人编辑数据（新）
     */
    public static final String GetSelfEditedDataNewUrL = BaseUrl + "/v1/messageHelper/getSelfEditedDataNew";

    /**
     * 爆料/动态提交接口
     */
    public static final String MessageHelperSubmitNewUrL = BaseUrl + "/v1/messageHelper/submitNew";
    /**
     * 动态提交接口
     */
    public static final String GetActionSubmitUrL = BaseUrl + "/v1/action/submit";

    /**
     * 获取账户钻石变更历史
     */
    public static final String GetDiamondChangeHistoryUrl = BaseUrl + "/v1/account/getDiamondChangeHistory";

    /**
     * 获取主播提现相关信息
     */
    public static final String GetWithdrawLimitUrl = BaseUrl + "/v1/anchor/getWithdrawLimit";

    /**
     * 获取提现记录
     */
    public static final String GetWithdrawHistoryUrl = BaseUrl + "/v1/anchor/getWithdrawHistory";
    //关闭聊天通知
    public static final String CloseChatNoticeUrl = BaseUrl + "/v1/account/closeChatNotice";
    /**
     * 获取打招呼列表
     */
    public static final String GetOneKeyGreetUrl = BaseUrl + "/v1/ta/getGreetList";

    /**
     * 一键打招呼
     */
    public static final String SendOneKeyGreetUrl = BaseUrl + "/v1/ta/greet";

    /**
     * 获取上传到又拍云所需要的授权 sign 和policy
     */
    public static final String GetUpYunSignUrl = BaseUrl + "/v1/upyun/getSignData";


    /**
     * 我的历史语音接口
     */
    public static final String GetHistoryList = BaseUrl + "/v1/voiceChat/getHistoryList";

    /**
     * 语音聊天一键匹配接口
     */
    public static final String GetOneKeyMatchUrl = BaseUrl + "/v1/voiceChat/submitYijian";

    /**
     * 一键招呼发送接口
     */
    public static final String SendOneKeySayHiUrl = BaseUrl + "/v1/textChat/submitYijian";

    /**
     * 一键发送图片接口
     */
    public static final String SendOneKeySendImageUrl = BaseUrl + "/v1/textChat/imageYijian";

    /**
     * 主播收到的礼物兑换成钻石
     */
    public static final String GetTransGiftToDiamondUrL = BaseUrl + "/v1/anchor/transGiftToDiamond";
    /**
     * 同步语音视频状态
     */
    public static final String SyncAVChatStatus = BaseUrl + "/v1/voiceChat/syncStatus";
    /**
     * 获取主播视频信息
     */
    public static final String GetApplyVideoUrL = BaseUrl + "/v1/anchor/getApplyVideo";
    /**
     * 提交主播视频申请
     */
    public static final String GetApplySubmitUrL = BaseUrl + "/v1/anchor/applySubmit";
    /**
     * 更改展示视频的状态
     */
    public static final String ChangeApplyVideoUrL = BaseUrl + "/v1/anchor/changeApplyVideo";

    /**
     * 修改群发状态
     */
    public static final String ChangeGroupSenderStatusUrL = BaseUrl + "/v1/messageHelper/changeGroupSenderStatus";


    /**
     * 设置
     */
    public static final String SettingUrl = BaseUrl + "/v1/anchor/setting";

    //获取ta列表
    public static final String GetTaListUrl = BaseUrl + "/v1/ta/getTaList";

    //获取ta详情
    public static final String GetTaDetailUrl = BaseUrl + "/v1/ta/detail";
    //喜欢
    public static final String LikeUrl = BaseUrl + "/v1/ta/like";

    //获取礼物列表
    public static final String GetGiftsUrl = BaseUrl + "/v1/gift/getList";

    //申请微信支付
    public static final String GetWxPayInfoUrl = BaseUrl + "/v1/pay/wxpayPay";

    //申请支付宝支付
    public static final String GetAliPayInfoUrl = BaseUrl + "/v1/pay/alipayPay";

    //微信支付同步通知
    public static final String UploadWxPayResultUrl = BaseUrl + "/v1/pay/wxpaySyncNotice";

    //支付宝支付同步通知
    public static final String UploadAliPayResultUrl = BaseUrl + "/v1/pay/alipaySyncNotice";

    //投诉
    public static final String ComplainUrL = BaseUrl + "/v1/ext/complain";
    //举报
    public static final String COMPLAIN_URL = BaseUrl + "/v1/ta/complain";

    //获取商品列表
    public static final String GetGoodsListUrl = BaseUrl + "/v1/goods/getGoodsAndPayInfo";

    //赠送礼物
    public static final String GiveGiftUrl = BaseUrl + "/v1/ta/giveGift";


    //索要礼物
    public static final String AskGiftUrl = BaseUrl + "/v1/ta/askGift";

    //获取Banner
    public static final String GetBannerUrl = BaseUrl + "/v1/banner/getList";

    /**
     * This resolves to BaseUrl + "/v1/user/getLevelDetail". Like every BaseUrl-derived constant
     * here, it is a compile-time constant that can be used directly in equality checks such as the
     * one in setSpecialUrl.
     */
    public static final String GetLevelDetailUrL = BaseUrl + "/v1/user/getLevelDetail";

    //同步地理位置
    public static final String SubmitLocationInfoUrl = BaseUrl + "/v1/user/submitLocationInfo";

    //喜欢
    public static final String LIKE_HER = BaseUrl + "/v1/ta/like";
}
