/*
 * Lists page route paths as string constants, each in the form /group/page, where the first
 * segment is one of main, common, core, mine, login, home, school or agent. Every path here is
 * distinct, so each constant names exactly one destination, and a new page needs a path not
 * already used. Interface fields are implicitly public static final, so callers read them
 * directly.
 */
package cn.privirio.tech.global;

public interface RouterPages {
    /**
     * START sits in the main group together with MAIN and the four pages that follow it: HOME,
     * COMMUNITY, SCHOOL and MINE.
     */
    String START = "/main/start";

    String MAIN = "/main/main";
    String HOME = "/main/home";
    String COMMUNITY = "/main/community";
    String SCHOOL = "/main/school";
    String MINE = "/main/mine";

    /**
     * WEB and UNLOCK_IP are the only paths in the common group.
     */
    String WEB = "/common/commonWeb";

    /**
     * CORE_COURSE is the only route in the core group. CORE_COURSE_DETAIL is a separate page under
     * school.
     */
    String CORE_COURSE = "/core/coreDetail";
    String PERSONAL_INFO = "/mine/personal_info";
    String COUPON = "/mine/coupon";
    String ABOUT = "/mine/about";
    String PROTOCOL = "/mine/protocol";


    /**
     * The login group holds only these three routes. PERSONAL_INFO and the other account pages sit
     * under mine.
     */
    String BABY_INFO = "/login/baby_info";
    String LOGIN_BY_PHONE = "/login/login_by_phone";
    String LOGIN_METHOD = "/login/login_method";
    String GROW_RECORD = "/mine/grow_record";

    String BABY_INFO_LIST = "/mine/baby_info_list";
    String MY_COLLECT = "/mine/my_collect";
    String MY_COURSE = "/mine/my_course";
    String TEACHING_AID = "/mine/teaching_aid";
    String EVALUATION = "/mine/evaluation";
    String ALL_PUNCH_LOG = "/mine/all_punch_log";
    String REAL_NAME_VERIFIED = "/mine/real_name_verified";

    String PUNCH_LOG = "/mine/punch_log";

    String ORDER = "/mine/order";
    String ORDER_DETAIL = "/mine/order_detail";

    String USER = "/home/user";
    String ENCYCLOPEDIA = "/home/encyclopedia";
    String PARENT_CHILD_GAME = "/home/parent_child_game";
    String CURRICULUM = "/home/curriculum";

    /**
     * KITCHEN_MAIN, KITCHEN, MAIN_KITCHEN and MANUAL are separate routes. KITCHEN_MAIN, KITCHEN
     * and MANUAL live under home, while MAIN_KITCHEN lives under main.
     */
    String KITCHEN_MAIN = "/home/kitchen_main";
    String KITCHEN_LIST = "/home/kitchen_list";
    String KITCHEN_DETAIL = "/home/kitchen_detail";
    String KITCHEN_TAB = "/home/kitchen_tab";
    String WECHAT_CUSTOMER = "/home/wechat_customer";

    String CLOCK_IN_LOG = "/mine/clock_in_log";
    String CLOCK_IN_ALL_LOGS = "/mine/clock_in_all_logs";

    String VERTICAL_VIDEO = "/school/vertical_video";

    //测试课详情页
    String EXPERIENCE_COURSE_DETAIL = "/school/experience_course_detail";

    String CORE_COURSE_DETAIL = "/school/core_course_detail";
    String POST_BAR = "/home/post_bar";


    String BIND_PHONE = "/mine/bind_phone";

    String PUNCH_CALENDAR = "/mine/punch_calendar";

    /**
     * SHOP_CAR, SEARCH and PROTOCOL share their names with Constant fields that hold different
     * strings, so qualify them by class when both types are imported.
     */
    String SHOP_CAR = "/mine/shop_car";
    String GOODS_DETAIL = "/home/goods_detail";
    String SEARCH = "/home/search";
    String SEARCH_RESULT = "/home/search_result";
    /**
     * The constant name CONFIRM_ORDER differs from its path segment confirm_detail. The path
     * string, not the constant name, is what must match the destination.
     */
    String CONFIRM_ORDER = "/mine/confirm_detail";
    String ADDRESS_ADD = "/mine/address_add";
    String ADDRESS_SELECT = "/mine/address_select";
    /**
     * The withdraw, account, quota, customer, poster, bank card, endorsement and recharge routes
     * all sit under agent, as do INVITE_CODE, BUSINESS_COOPERATION and INVITATION_TO_JOIN further
     * down.
     */
    String WITHDRAW_RECORD = "/agent/withdraw_record";
    String MY_ACCOUNT = "/agent/my_account";
    String QUOTA_DETAIL = "/agent/quota_detail";
    String MY_CUSTOMER = "/agent/my_customer";
    String POSTER = "/agent/poster";
    String SEL_BANK_CARD = "/agent/sel_bank_card";
    String ADD_BANK_CARD = "/agent/add_bank_card";
    String ENDORSEMENT = "/agent/endorsement";
    String APPLY_FOR_WITHDRAW = "/agent/apply_for_withdraw";
    String WITHDRAW_RESULT = "/agent/withdraw_result";
    String SETTING = "/mine/setting";
    String FEEDBACK = "/mine/feedback";
    String CHANGE_USERNAME = "/mine/change_username";
    String BIND_ACCOUNT = "/mine/bind_account";
    String VIEW_LOGISTICS = "/mine/view_logistics";
    String EXPERIENCE_COURSE = "/school/experience_course";
    String KITCHEN = "/home/kitchen";
    String MAIN_KITCHEN = "/main/main_kitchen";
    String RECHARGE = "/agent/recharge";
    /**
     * MAIN_WIKI in the main group and WIKI_MAIN in the home group are distinct routes despite
     * their mirrored names.
     */
    String MAIN_WIKI = "/main/main_wiki";
    String WIKI_MAIN = "/home/wiki_main";
    String WIKI_DETAIL = "/home/wiki_detail";


    String COURSE_LIST = "/school/course_list";
    String COURSE_INFO = "/school/course_info";

    String COURSE_INTERACT = "/school/course_interact";

    String ARTICLE_CLASS = "/school/article_class";
    String VIDEO_CLASS = "/school/video_class";
    String MUSIC_CLASS = "/school/music_class";
    String MUSIC_CLASS_TEXT = "/school/music_class_text";
    String COURSE_CALENDAR = "/school/course_calendar";
    String PAY_RESULT = "/mine/pay_result";
    String RECOMMEND_COURSE = "/school/recommend_course";
    String DAILY_CORE_COURSE = "/school/daily_core_course";
    //厨房
    String MANUAL = "/home/manual";
    //专题课
    String SPECIAL_PROJECT_COURSE = "/school/special_project_course";

    String CORE_COURSE_CHOICE = "/school/core_course_choice";

    //身份选择界面
    String INVITE_CODE = "/agent/invite_code";
    //商圈生意界面
    String BUSINESS_COOPERATION = "/agent/cooperation";
    //直接进入领取合伙人界面
    String INVITATION_TO_JOIN = "/agent/invitation_to_join";

    //解锁IP页面
    String UNLOCK_IP = "/common/unlockIP";
}
