package com.jallerex.plan.v2.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A country of tax residence from country_list.json, parsed by Gson and offered in an options
 * picker, which shows its name.
 */
public class TaxCountryBean implements IPickerViewData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
