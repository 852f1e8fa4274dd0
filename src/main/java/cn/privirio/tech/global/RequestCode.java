package cn.privirio.tech.global;

/**
 * 请求码
 */
public interface RequestCode {
    /**
     * Codes are grouped by hundreds per feature area. Gaps such as 102, 208 and 318 are
     * unassigned, so choose an unused value when adding one. As interface constants they are
     * inlined into callers at compile time, so changing a value needs the callers recompiled.
     */
    int CODE_100 = 100;

    //商品相关
    int CODE_101 = 101;

    //用户相关
    int CODE_103 = 103;
    int CODE_104 = 104;
    int CODE_105 = 105;
    int CODE_106 = 106;
    int CODE_107 = 107;
    int CODE_108 = 108;
    int CODE_109 = 109;
    int CODE_110 = 110;
    int CODE_111 = 111;
    int CODE_112 = 112;
    int CODE_113 = 113;
    int CODE_114 = 114;
    int CODE_115 = 115;
    int CODE_116 = 116;
    int CODE_117 = 117;
    int CODE_118 = 118;

    //购物车
    int CODE_119 = 119;
    //地址
    int CODE_120 = 120;


    //订单相关
    int CODE_200 = 200;
    int CODE_201 = 201;
    int CODE_202 = 202;
    int CODE_203 = 203;
    int CODE_204 = 204;
    int CODE_205 = 205;
    int CODE_206 = 206;
    int CODE_207 = 207;
    int CODE_209 = 209;
    int CODE_210 = 210;
    int CODE_211 = 211;
    int CODE_212 = 212;

    //育卡相关
    int CODE_300 = 300;
    int CODE_301 = 301; //判断月份是否选课
    int CODE_302 = 302; //获取课程列表
    int CODE_303 = 303; //选课
    int CODE_304 = 304; //已选课程
    int CODE_305 = 305; //课程资料
    int CODE_306 = 306; //查看课程
    int CODE_307 = 307; //开始学习
    int CODE_308 = 308; //学习进度
    int CODE_309 = 309; //校验播放时长
    int CODE_310 = 310; //开始学习查看子目录
    int CODE_311 = 311; //打卡日历
    int CODE_312 = 312; //好物推荐
    int CODE_313 = 313; //课程大节目详情
    int CODE_314 = 314; //课程打分
    int CODE_315 = 315; //打卡
    int CODE_316 = 316; //打卡记录
    int CODE_317 = 317; //专题课
    int CODE_319 = 319; //各宝宝的各个小节点课程信息
    int CODE_320 = 320; //某个小节点总数统计合集
    int CODE_321 = 321; //打卡记录筛选
    int CODE_322 = 322; //宝宝的成长记录列表
    int CODE_323 = 323; //某个节点全部打卡记录
    int CODE_324 = 324; //测试课
    int CODE_325 = 325; //自己关注评论列表
    int CODE_326 = 326; //亲子游戏/核心课/百科列表

    //获取收藏对象 分享对象 通用
    int CODE_400 = 400;

    //电台类型
    int CODE_402 = 402;
    //节目接口（课程内的章节）
    int CODE_404 = 404;
    //分享接口
    int CODE_405 = 405;
    //查看课程（选课）单章
    int CODE_406 = 406;

    /**
     * 408 to 410 carry no label here. Check the callers before reusing or renumbering them.
     */
    int CODE_408 = 408;
    int CODE_409 = 409;

    int CODE_410 = 410;
    // 添加备注
    int CODE_411 = 411;
    // 添加宝宝
    int CODE_414 = 414;
    // 课程进度
    int CODE_415 = 415;

    //合作接口，权益表
    int CODE_500 = 500;
    int CODE_501 = 501;
    int CODE_502 = 502;
    int CODE_503 = 503;
    int CODE_504 = 504;
    int CODE_505 = 505;
    int CODE_506 = 506;
    int CODE_507 = 507;

    //学校
    int CODE_600 = 600;
    int CODE_601 = 601;
    int CODE_602 = 602;
    int CODE_603 = 603;
    int CODE_604 = 604;
    int CODE_605 = 605;
    int CODE_606 = 606;

    //搜索接口
    int CODE_702 = 702;

    //调取激活码接口
    int CODE_704 = 704;

    //登出操作接口
    int CODE_705 = 705;

    //注册接口
    int CODE_800 = 800;

    //代理人相关
    int CODE_900 = 900; //可提现余额及支付宝账号
    int CODE_901 = 901; //提现到支付宝
    int CODE_902 = 902; //商务合作申请
    int CODE_903 = 903; //海报数据
    int CODE_904 = 904; //下载二维码

}
