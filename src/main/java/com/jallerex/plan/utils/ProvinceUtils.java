package com.jallerex.plan.utils;

import com.jallerex.plan.bean.CityModel;
import com.jallerex.plan.bean.ProvinceModel;
import com.jallerex.plan.service.XmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Province and city names for the address pickers, read from the asset province_data.xml
 * (province, city and district elements whose first attribute is the name).
 */
public class ProvinceUtils {

    private static final String DATA_FILE = "province_data.xml";

    /**
     * Province names in file order; empty until loadData has read the file.
     */
    public String[] provinces = new String[0];
    /**
     * City names of each province, keyed by province name.
     */
    public Map<String, String[]> cityMap = new HashMap<String, String[]>();
    /**
     * The province currently chosen; the first one after loading, null when there is none.
     */
    public String defaultProvince;

    /**
     * Fills provinces, cityMap and defaultProvince from the data file. A missing or broken file
     * leaves them empty.
     */
    public void loadData() {
        List<ProvinceModel> provinceList;
        InputStream input = null;
        try {
            input = UIUtils.getAppContext().getAssets().open(DATA_FILE);
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            provinceList = handler.getProvinceList();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String[] names = new String[provinceList.size()];
        Map<String, String[]> cities = new HashMap<String, String[]>();
        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceModel province = provinceList.get(i);
            names[i] = province.getName();
            List<CityModel> cityList = province.getCityList();
            String[] cityNames = new String[cityList == null ? 0 : cityList.size()];
            for (int j = 0; j < cityNames.length; j++) {
                cityNames[j] = cityList.get(j).getName();
            }
            cities.put(province.getName(), cityNames);
        }
        provinces = names;
        cityMap = cities;
        if (names.length > 0) {
            defaultProvince = names[0];
        }
    }
}
