/*
 * Models a payload with one content block of a title and image URLs, plus a list of activity
 * entries mapped by Gson field names. Absent JSON keys leave the matching field null. Content and
 * activity may therefore be null after parsing, and readers must check them before use.
 */
package com.jallerex.plan.v2.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JiFenActBean
{
    private ContentBean content;
    private List<ActivityBean> activity;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setActivity(List<ActivityBean> activity) {
        this.activity = activity;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * A static nested type, so it can be created and parsed without an enclosing JiFenActBean
     * instance.
     */
    public static class ContentBean
    {
        private String newImgUrl;

        private String title;
        private String oldImgUrl;



        public String getNewImgUrl() { return newImgUrl; }

        public void setNewImgUrl(String newImgUrl) { this.newImgUrl = newImgUrl; }

        public String getTitle() {
            return title;
        }

        public String getOldImgUrl() {
            return oldImgUrl;
        }

        public void setOldImgUrl(String oldImgUrl) {
            this.oldImgUrl = oldImgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Separate from the ActivityBean nested in MyIntegralBean, despite having the same simple
     * name.
     */
    public static class ActivityBean
    {
        private String describe;
        /**
         * Java forbids switch as a field name, so the field is called switchX and this annotation
         * maps the JSON key switch onto it.
         */
        @SerializedName("switch")
        private String switchX;
        private String title;
        private String url;

        public String getDescribe() {
            return describe;
        }

        public String getSwitchX() {
            return switchX;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
