/*
 * Collects the server endpoint addresses as string constants, built by appending paths to base
 * address constants. Entries ending in '?' expect the caller to append a query string. webVideo
 * ends in 'VideoId=', so only the id value is appended to it. SetPayPsd is a complete https
 * literal and does not follow either base. Each entry is a compile-time constant that is inlined
 * into callers at build time, so changing a base also requires recompiling those callers.
 */
package com.example.administrator.xmy3.utils;

public class MyUrl {
    /**
     * Base for the constants from IS_CAN_LOGIN through BUY_AGENCY_DES; changing it moves all of
     * them together.
     */
    private static final String webUrl = "http://server.example/";
    private static final String jiaolunUrl = "http://server.example/";
    private static final String video = "http://server.example/";
    /**
     * 是否登录兔形怪
     */
    public static final String IS_CAN_LOGIN = webUrl + "MobileAccount/isDong";
    public static final String UserLogins = webUrl + "MobileAccount/UserLogins?";//用户自动注册登录
    public static final String checkVersion = webUrl + "MobileAccount/CheckIsVersion?";//检查版本
    /**
     * Reaches the same path as BECOME_AGENCY_WEIXIN_PAY, differing only by the trailing '?'.
     */
    public static final String WeiXin_APPPay = webUrl + "XmyGg/WeiXin_APPPay?";//微信支付
    public static final String web = webUrl + "Web/NewsXQIndex?";//跳转HTML5页面
    public static final String aboutUs = webUrl + "Web/GywmIndex?";//关于我们
    public static final String webVideo = webUrl + "Web/VideoXQIndex?VideoId=";//跳转HTML5页面
    // 新加入兔形怪
    public static final String HOME_BANNER = webUrl +"MobilePostBar/GetAdMsg";//轮播图获取
    public static final String HOME_FIRST_CLASSIFY = webUrl +"MobilePostBar/GetPublicityOne";//轮播图下一级分类页（一级分类列表）
    public static final String HOME_SECOND_CLASSIFY = webUrl +"MobilePostBar/GetPublicityTwo";//二级分类页
    public static final String HOME_RECOMMEND = webUrl +"MobilePostBar/GetTjNews";//今日推荐
    /**
     * Resolves to the same path as BUY_AGENCY_DES.
     */
    public static final String JOIN_AGENCY_INTRODUCE = webUrl +"MobilePostBar/GetGoDL";//代理说明/购买代理
    public static final String JOIN_AGENCY_PROGRESS = webUrl +"MobilePostBar/GetBuFenDJ";//代理级别说明/送货点代理
    public static final String GET_LABLES = webUrl+"MobilePostBar/GetPostBarLabel";//获取标签颜色列表
    public static final String GET_MY_INCOME = webUrl+"MobileAccount/GetDownMember";//获取我的收益
    public static final String BECOME_AGENCY = webUrl+"MobileAccount/BecomeAgency";//成为代理
    public static final String BECOME_AGENCY_WEIXIN_PAY = webUrl+"XmyGg/WeiXin_APPPay";//成为代理（微信支付）
    public static final String GET_ACCOUNT = webUrl + "MobileAccount/HuoQuTixianZhanghu";//获取提现账户(微信和银行卡账户)
    public static final String TIXIAN_ACCOUNT = webUrl+"MobileAccount/TiXian";//提交提现申请
    public static final String GET_TIXIAN_RECORD = webUrl+"MobileAccount/GetTiXianRecord";//获取提现记录
    public static final String GET_IS_MEMBER = webUrl +"MobileAccount/GetIsMember";//获取是否是成为会员 判断是否实收增值费
    public static final String BUY_AGENCY_DES = webUrl +"MobilePostBar/GetGoDL";//成为代理 代理说明

    /**
     * Separate base for every constant below it. It holds its own literal, so editing webUrl does
     * not affect these entries.
     */
    public static final String rootUrl = "http://server.example/";
    /*
    * 获取新闻
    * */
    public static final String GetNews = rootUrl +"XmyGg/GetNews?";
    /*
    * 获取视频
    * */
    public static final String videoList   = rootUrl+"XmyGg/GetVideo?";

    /*
    * 获取新的视频详情
    * */
    public static final String VideoXQIndex = rootUrl + "Web/VideoXQIndex?";//跳转HTML5页面

    /*
    * 浏览量
    * */
    public static final String browseNum = rootUrl+"XmyGg/Addll?";

    /*
    * 点赞/取消点赞
    * */
    public static final String dz =  rootUrl+"XmyGg/Ds?";

    /*
     * 评论与回复
     * */
    public static final String reply =  rootUrl+"XmyGg/Pos_Reply?";


    /*
     * 打赏
     * */
    public static final String reward =  rootUrl+"XmyGg/Reward?";
    public static final String WITH_DRAW = rootUrl + "/XmyGg/Reward";

    /*
     * 发帖
     * */
    public static final String SendProblem =  rootUrl+"MobilePostBar/SendProblem?";
    /**
     * These posting entries end in '?' for appended query strings, except GetNClassList, which has
     * no suffix.
     */
    public static final String AddPostBar = rootUrl + "MobilePostBar/AddPostBar?";
    public static final String AddRComment = rootUrl + "MobilePostBar/AddRComment?";
    public static final String GetKTImgs = rootUrl + "MobilePostBar/GetKTImgs?";
    public static final String GetNClassList = rootUrl + "MobilePostBar/GetNClassList";

    /*
     * 圈子
     * */
    public static final String getPostBarList =  rootUrl+"MobilePostBar/getPostBarList?";

    /*
     * 帖子搜索
     * */
    public static final String GetProblemList =  rootUrl+"MobilePostBar/GetProblemList?";



    /*
     *帖子详情
     * */
    public static final String GetProblemXQ =  rootUrl+"MobilePostBar/GetProblemXQ?";



    /*
     * 标题 内容图片 分享接口
     * */
    public static final String Share =  rootUrl+"XmyGg/Share?";


    /*
     * 提问回复（提问 回答）
     * */
    public static final String que_answer =  rootUrl+"XmyGg/Pro_Reply?";

    /*
     * 上传图片
     * */
    public static final String uploadImages =  rootUrl+"Sites/uploadImages";

    /*
     * 提交投诉接口
     * */
    public static final String compalain =  rootUrl+"XmyGg/Complaint?";

    /*
     * 上传兔形怪代码
     * */
    public static final String upCode =  rootUrl+"XmyGg/UpCode?";

    /*
   * 他的页面 他的详情
   * */
    public static final String GetTaComList =  rootUrl+"MobileAccount/GetTaComList?";
    /**
     * These entries and GetMemberMsg share the MobileAccount path and each expects a query string
     * appended.
     */
    public static final String GetTaFsList =  rootUrl+"MobileAccount/GetTaFsList?";
    public static final String GetTaGzList =  rootUrl+"MobileAccount/GetTaGzList?";
    public static final String GetTaSpace =  rootUrl+"MobileAccount/GetTaSpace?";
    public static final String GetMemberMsg =  rootUrl+"MobileAccount/GetMemberMsg?";

    /*
    * 获取积分详情......
    * */
    public static final String  getSZMX = rootUrl+ "XmyGg/GetSzmx?";


     /*
    * 设置密码......
    * */
    public static final String  SetPayPsd = "https://server.example/MobileAccount/SetPayPsd";

  /*
* 删除帖子
* */
   public static final String  deletePost= rootUrl + "XmyGg/delts?";
   /**
    * Differs from deletePost only in the final action name; both expect a query string.
    */
   public static final String  deletewd= rootUrl + "XmyGg/delwd?";

   /*
   * 检验密码是否正确
   * */
      public static final String  psdIsOk= rootUrl + "MobileAccount/PwdIsOK?";

   /*
       * 签到接口
      */
       public static final String  sign= rootUrl + "XmyGg/Sign?";
    /*
    * 聊天中转站
    */
    public static final String  postBarXQ= rootUrl + "MobilePostBar/postBarXQ?";

   //关注
    public static final  String focus = rootUrl + "XmyGg/Follow?";

    /*
       * 设置支付密码
       */
    public static final String  upDatapsd= rootUrl + "XmyGg/SetPayPsd?";

    /*积分记录*/
    public static final String  point_details= rootUrl + "XmyGg/GetMyRecored?";

    /*
    * 获取附近的店铺
    * */

    public static final String GetNearShops = rootUrl+"MobileShops/GetNearShops?";

}
