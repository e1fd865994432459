package com.jallerex.plan.utils;

/**
 * Keys for ShowYingmiDialogUtils.showDialogOnce flags. Changing a value loses the flag already
 * stored under the old key.
 */
public interface YingMiKeyConstants {

    //买基 和 定投
    String ITEM_BUY_FUND_AND_PO = "item_buy_fund_and_po";
    //卖出与赎回
    String ITEM_REDEEM = "item_reedem";
    //充值
    String ITEM_RECHARGE = "item_chong_zhi";
    //取现
    String ITEM_WITHDRAW = "item_qu_xian";
    //计划修改
    String ITEM_CHANGE_PLAN = "item_change_plan";
    //计划暂停
    String ITEM_PAUSE_PLAN = "item_pause_plan";
    //计划终止
    String ITEM_SHOP_PLAN = "item_shop_plan";
    //计划恢复
    String ITEM_RESUME_PLAN = "item_resume_plan";
    //计划调仓
    String ITEM_ADJUST_POSITION = "item_tiao_cang";
    //默认，对话框每次都弹出
    String ITEM_DEFAULT = "item_default";
}
