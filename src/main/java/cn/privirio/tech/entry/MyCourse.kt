/*
 * One course record as a data class of mutable String fields; MyCourseList wraps a list of them.
 */
package cn.privirio.tech.entry

/**
 * Numeric-looking fields such as amount stay Strings, so parse before arithmetic.
 */
data class MyCourse(
    var amount: String,
    var baby_id: String,
    var course_id: String,
    var course_image: String,
    var course_name: String,
    var course_summary: String,
    var dateline: String,
    var expire_time: String,
    var id: String,
    var learn_day: String,
    var loan_day: String,
    var order_id: String,
    var package_id: String,
    var section_count: String,
    var status: String,
    var type: String,
    var user_id: String
)
