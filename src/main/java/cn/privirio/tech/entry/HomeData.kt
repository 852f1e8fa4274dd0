/*
 * Bundles one payload of banner, game, course, wiki, cook, section, video and goods lists with
 * single core course and purchase objects and three scalar fields.
 */
package cn.privirio.tech.entry

/**
 * Only banner_list is a mutable ArrayList; the other lists are read-only List types.
 */
data class HomeData(val banner_list : ArrayList<BannerBean>,
                    val game_list : List<GameBean>,
                    val core_course_list : CoreCourseBean,
                    val course_list : List<CourseBean>,
                    val wiki_list : List<WikiBean>,
                    val cook_list : List<CookBean>,
                    val buy_info : BuyInfoBean,
                    val section_list : List<SectionModel>,
                    val video_list : List<ManualBean>,
                    val goods_list : List<GoodsInfoModel>,
                    val game_max_num : String,
                    val game_is_over : Int,
                    val night_is_over : Int)
