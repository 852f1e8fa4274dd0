/*
 * Three-level picker tree. A province holds CityBean entries and each city holds AreaBean entries.
 * Every level implements IPickerViewData by returning its name, so a linked picker can show these
 * same objects in each column. Ids and names are plain strings, and nothing checks them.
 */
package cn.privirio.tech.entry;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * Province of assets/citys.json with its cities and their areas; each level is a picker entry.
 */
public class CityList implements IPickerViewData {
    private String id;
    private String name;
    /**
     * Cities of this province, the picker's second level.
     */
    private List<CityBean> city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows only the name; the id takes no part in what is displayed.
        return name;
    }

    public static class CityBean implements IPickerViewData {
        private String id;
        private String name;
        /**
         * Areas of this city, the picker's third level.
         */
        private List<AreaBean> area;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public static class AreaBean implements IPickerViewData {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
