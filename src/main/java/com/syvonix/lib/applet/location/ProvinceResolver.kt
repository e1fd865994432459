package com.syvonix.lib.applet.location

/**
 * 从逆地理编码的地址中找出省级行政区
 */
object ProvinceResolver {

    private val PROVINCES = listOf(
        "北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽",
        "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南", "陕西",
        "甘肃", "青海", "台湾", "内蒙古", "广西", "西藏", "宁夏", "新疆", "香港", "澳门"
    )

    /**
     * The province named in address, e.g. "广东" for "中国广东省深圳市"; null when none is named.
     */
    fun resolve(address: String?): String? {
        if (address.isNullOrBlank()) return null
        return PROVINCES.filter { address.contains(it) }.minByOrNull { address.indexOf(it) }
    }
}
