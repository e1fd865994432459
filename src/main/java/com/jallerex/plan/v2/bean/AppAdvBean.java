/*
 * Groups advert entries into two sections. GlobalBean and PointBean each hold lists of
 * AdvertPushBean, and GlobalBean also holds a single ym_push entry. Field names use underscores,
 * such as global_bang and banner_push, and the getters and setters keep those names as written.
 */
package com.jallerex.plan.v2.bean;

import java.util.List;

public class AppAdvBean {

    /**
     * Both sections start null, and reading a list through a null section throws
     * NullPointerException.
     */
    private GlobalBean global;
    private PointBean point;

    public GlobalBean getGlobal() {
        return global;
    }

    public PointBean getPoint() {
        return point;
    }

    public void setGlobal(GlobalBean global) {
        this.global = global;
    }

    public void setPoint(PointBean point) {
        this.point = point;
    }

    public static class GlobalBean {
        /**
         * The only field in either nested class that is not a list; it holds a single entry.
         */
        private AdvertPushBean ym_push;
        private List<AdvertPushBean> global_bang;
        private List<AdvertPushBean> global_flash;

        public List<AdvertPushBean> getGlobal_bang() {
            return global_bang;
        }

        public List<AdvertPushBean> getGlobal_flash() {
            return global_flash;
        }

        public AdvertPushBean getYm_push() {
            return ym_push;
        }

        public void setGlobal_bang(List<AdvertPushBean> global_bang) {
            this.global_bang = global_bang;
        }

        public void setGlobal_flash(List<AdvertPushBean> global_flash) {
            this.global_flash = global_flash;
        }

        public void setYm_push(AdvertPushBean ym_push) {
            this.ym_push = ym_push;
        }



    }

    public static class PointBean {
        /**
         * Three lists, each null until set. The setters store the given list itself, without
         * copying it.
         */
        private List<AdvertPushBean> advert_push;
        private List<AdvertPushBean> bang_push;
        private List<AdvertPushBean> banner_push;

        public List<AdvertPushBean> getAdvert_push() {
            return advert_push;
        }

        public List<AdvertPushBean> getBang_push() {
            return bang_push;
        }

        public List<AdvertPushBean> getBanner_push() {
            return banner_push;
        }

        public void setAdvert_push(List<AdvertPushBean> advert_push) {
            this.advert_push = advert_push;
        }

        public void setBang_push(List<AdvertPushBean> bang_push) {
            this.bang_push = bang_push;
        }

        public void setBanner_push(List<AdvertPushBean> banner_push) {
            this.banner_push = banner_push;
        }


    }


}
