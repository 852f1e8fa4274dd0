/*
 * Gathers app-wide string keys, protocol values and int codes as static fields. Most are final,
 * but GAME_IS_OVER, NIGHT_IS_OVER and ACCESS_MAX_NUM are plain statics that any code can reassign
 * at run time, so they act as shared mutable state.
 */
package cn.privirio.tech.global;

public class Constant {
    public static final String API_VER = "v1";
    public static final String URL = "app";
    public static final String DEV = "android";

    public static final String KEY_ID = "id";
    public static final String KEY_DATA = "data";
    public static final String KEY_NAME = "name";

    public static final int ZERO = 0;
    public static final String PROTOCOL = "protocol";
    public static final String MOBILE = "mobile";
    public static final String ALIPAY_ACCOUNT = "alipay_account";
    public static final String KEY_BIRTH = "birth";

    public static final String KEY_TYPE = "type";

    /**
     * The seven order type values are distinct lowercase strings, so a given type matches exactly
     * one of them with equals.
     */
    public static final String ORDER_TYPE_INIT = "init";
    public static final String ORDER_TYPE_DELIVERED = "delivered";
    public static final String ORDER_TYPE_PAID = "paid";
    public static final String ORDER_TYPE_UNEVALUATE = "unevaluate";
    public static final String ORDER_TYPE_FINISHED = "finished";
    public static final String ORDER_TYPE_CANCEL = "cancel";
    public static final String ORDER_TYPE_USER = "user";

    public static final String KEY_GOODS = "goods";

    public static final String KEY_FROM = "from";

    public static final String KEY_SECTION_ID = "section_id";

    public static final String KEY_GAME_IS_OVER = "game_is_over";

    /**
     * Not final, so this is process-wide state shared by every reader. It pairs with
     * KEY_GAME_IS_OVER above and starts at 0 each time the process starts.
     */
    public static int GAME_IS_OVER = 0;

    /**
     * The event codes CLOSETHEWEB, REFRESH, UPDATE_PERCENTAGE, COMPLETE_LEARNED, PUNCH,
     * SEL_CALENDAR, ACCESS_RESTRICTION and SWITCH_TAB use the distinct values 21001 to 21008, and
     * a new code needs an unused value. Because they are Integer objects above 127, compare them
     * with equals or unbox them, since == compares references.
     */
    public static final Integer CLOSETHEWEB = 21002;

    public static final String SHOP_CAR = "shop_car";

    public static final String KEY_ISBUY = "isBuy";

    /**
     * BUNDLE_ID holds the same string as KEY_ID, so both names address the same bundle entry.
     */
    public static final String BUNDLE_ID = "id";
    public static final String BUNDLE_PERCENTAGE = "percentage";
    public static final Integer UPDATE_PERCENTAGE = 21003;

    public static final int BABY_NUMBER = 1;

    public static final String KEY_NIGHT_IS_OVER = "night_is_over";
    /**
     * Mutable like GAME_IS_OVER and paired with KEY_NIGHT_IS_OVER; its value is shared across the
     * whole process.
     */
    public static int NIGHT_IS_OVER = 0;

    public static final int CONNECT_TIMEOUT = 30;
    public static final Integer COMPLETE_LEARNED = 21004;

    public static final String KEY_POSITION = "position";
    public static final Integer REFRESH = 21001;

    public static final int LOGIN_NEEDED = 1;

    public static final int LIMIT = 20; //分页，每页数量

    public static final String KEY_HAVE_TOOL = "is_have_tool";

    public static final Integer PUNCH = 21005; //打卡

    public static final String SEARCH = "search";

    public static final Integer SEL_CALENDAR = 21006; //选择日历选中的日期

    public static final int VILIDATE_TIME = 60000;

    /**
     * Poster kinds use the distinct ints 0 to 4, with the two admission backgrounds at 0 and 1.
     */
    public static final int POSTER_BG_ADMISSION_1 = 0;
    public static final int POSTER_BG_ADMISSION_2 = 1;
    public static final int POSTER_TYPE_BUSINESS = 2; //生成推广图片，商圈开店，保存用户信息
    public static final int POSTER_TYPE_DOWNLOAD_QR = 3; //生成推广图片，下载二维码

    public static final String NIGHT = "night";

    public static final int POSTER_TYPE_INVITE = 4; //生成推广图片，我的邀请码

    public static final String COURSE_TYPE_VIDEO = "vedio"; //课程类型 视频
    public static final String COURSE_TYPE_RADIO = "radio"; //音频
    public static final String COURSE_TYPE_ARTICLE = "article"; //文章

    public static final String COLLECT_TYPE_GAME = "game";//游戏收藏
    public static final String COLLECT_TYPE_CORE = "core"; //核心课
    public static final String COLLECT_TYPE_COURSE = "course"; //选课
    public static final String COLLECT_TYPE_COOK = "cook"; //厨房课程
    public static final String COLLECT_TYPE_WIKI = "wiki"; //百科
    public static final String COLLECT_TYPE_COOK_VIDEO = "cook_video"; //厨房视频课
    public static final String COLLECT_TYPE_SPECIAL = "special"; //专题课
    public static final String COLLECT_TYPE_TIK = "tik"; //TIK知识

    /**
     * Held as a non-final String rather than an int, so callers must parse it ("30" to 30), and
     * any code may replace it at run time.
     */
    public static String ACCESS_MAX_NUM = "30"; //解锁IP的最大次数
    public static final Integer ACCESS_RESTRICTION = 21007;

    public static final Integer SWITCH_TAB = 21008;
}
