/*
 * Wraps course_list. Its entries reuse the course type nested in OrderDetailModel.OrderInfoBean,
 * so course lists and order details share one course shape.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * 选课列表
 */
public class CourseListModel {
    private List<OrderDetailModel.OrderInfoBean.CourseListBean> course_list;

    public List<OrderDetailModel.OrderInfoBean.CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<OrderDetailModel.OrderInfoBean.CourseListBean> course_list) {
        this.course_list = course_list;
    }
}
