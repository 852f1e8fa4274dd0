/*
 * Immutable record of thirteen string fields; even amount and buyed_num are strings, so callers
 * must parse them.
 */
package cn.privirio.tech.entry

data class CourseBean(
    val id: String,
    val type: String,
    val old_amount: String,
    val amount: String,
    val icon: String,
    val image: String,
    val charge_type: String,
    val age_type: String,
    val name: String,
    val remark: String,
    val is_buy: String,
    val summary: String,
    val buyed_num: String

)
