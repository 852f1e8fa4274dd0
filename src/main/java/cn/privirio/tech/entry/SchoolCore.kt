/*
 * Mutable holder of three reassignable non-null fields: two single objects and one list.
 */
package cn.privirio.tech.entry

data class SchoolCore(
    var core_course_list: CoreCourseBean,
    var test_course_info: TestCourseInfoModel,
    var course_list:List<CourseTypeBean>
)
