package com.bellabex.autopartsmaster.data.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province of the bundled province.json, as read for the province/city/area picker:
 * {"name": …, "city": [{"name": …, "area": [ … ]}]}.
 */
public class JsonBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The picker's first column shows the province name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * One city and its areas; area may be missing or empty.
     */
    public static class CityBean {
        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
