/*
 * Page keys that tie adverts to a screen. AppAdvUtils matches them against each advert's point
 * page, uses them as shownFlags and cache keys, and maps seven of them to event IDs.
 */
package com.jallerex.plan.utils;

public interface AppAdvConstans {

    String ACCOUNT_PAGE = "account_page";
    String FUND_PAGE = "fund_page";
    String PO_PAGE = "po_page";
    String WALLET_PAGE = "wallet_page";
    String INVEST_PLAN_PAGE = "invest_plan_page";
    String DISCOVER_PAGE = "discover_page";
    String FINANCIAL_PAGE = "financial_page";
    String DEBT_PAGE = "debt_page";
    String THREE_COINS_PAGE ="3coins_page";

}
