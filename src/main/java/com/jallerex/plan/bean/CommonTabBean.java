package com.jallerex.plan.bean;

/**
 * An article or activity of the Discover lists (/app_discover/article, /app_discover/financial,
 * /app_discover/search and the home page tabs), parsed by Gson. All fields stay null when the
 * JSON lacks them.
 */
public class CommonTabBean {
    private String title;
    /**
     * Picture shown in the list row.
     */
    private String articleUrl;
    /**
     * Page opened when the row is tapped.
     */
    private String textUrl;
    /**
     * Picture used when the article is shared.
     */
    private String coverUrl;
    /**
     * Date text, e.g. "2017-05-02 10:00:00".
     */
    private String beginTime;
    /**
     * Activity state: "ongoing" or "finish".
     */
    private String status;
    private String mark;
    private String typeName;

    public String getTitle() {
        return title;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getTextUrl() {
        return textUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMark() {
        return mark;
    }

    public String getTypeName() {
        return typeName;
    }
}
