package com.jallerex.plan.bean;

/**
 * One row of a bank choice list: an icon, the bank name and a limit text. The four-argument form
 * also keeps a bank code; the three-argument form leaves it null.
 */
public class BandBean {
    private int imgRes;
    private String title;
    private String content;
    private String band;

    public BandBean(int imgRes, String title, String content) {
        this.imgRes = imgRes;
        this.title = title;
        this.content = content;
    }

    public BandBean(int imgRes, String title, String content, String band) {
        this(imgRes, title, content);
        this.band = band;
    }

    /**
     * Drawable resource id of the bank icon.
     */
    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
