/*
 * Group pairing a type and name with a CourseBean list; all three fields are reassignable.
 */
package cn.privirio.tech.entry

data class CourseTypeBean(
    var type: String,
    var name: String,
    var data: List<CourseBean>
)
