/*
 * Carries a list of SectionModel entries in the field list, which stays null until it is set.
 */
package cn.privirio.tech.entry;

import java.util.List;

public class CourseDetailModel {
    private List<SectionModel> list;

    public List<SectionModel> getList() {
        return list;
    }

    public void setList(List<SectionModel> list) {
        this.list = list;
    }
}
