/*
 * Wraps a GameBean list with counts and flags. Unlike GameBean, it is a plain class, so it has no
 * value equality.
 */
package cn.privirio.tech.entry

class GameData(
    val game_list: List<GameBean>,
    val game_max_num: Int,
    val game_img: String,
    val is_over: Int,
    val is_buyed: String

)
