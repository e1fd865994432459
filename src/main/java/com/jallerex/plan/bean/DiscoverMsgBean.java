package com.jallerex.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The Discover home page payload (/app_discover/homePage), parsed by Gson. Sections missing from
 * the JSON stay null.
 */
public class DiscoverMsgBean {
    private List<NavigationBean> navigation;
    private List<BannerBean> banner;
    private FinancialBean financial;
    private WeekCalendarBean weekCalendar;
    private List<CommonTabBean> hotspot;
    private List<CommonTabBean> pushBook;
    private List<CommonTabBean> college;

    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public FinancialBean getFinancial() {
        return financial;
    }

    public WeekCalendarBean getWeekCalendar() {
        return weekCalendar;
    }

    public List<CommonTabBean> getHotspot() {
        return hotspot;
    }

    public List<CommonTabBean> getPushBook() {
        return pushBook;
    }

    public List<CommonTabBean> getCollege() {
        return college;
    }

    /**
     * One entry of the navigation grid. A non-empty mark ("education", "pension", "report",
     * "activity", "risk") names a built-in screen; otherwise url is opened.
     */
    public static class NavigationBean {
        private String title;
        private String icon;
        private String url;
        private String mark;
        /**
         * Position in the grid, also used in the tracking event name.
         */
        private int rank;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public String getMark() {
            return mark;
        }

        public int getRank() {
            return rank;
        }
    }

    /**
     * A banner: articleUrl is the picture, textUrl the page opened, coverUrl the share picture.
     */
    public static class BannerBean {
        private String articleUrl;
        private String textUrl;
        private String coverUrl;

        public String getArticleUrl() {
            return articleUrl;
        }

        public String getTextUrl() {
            return textUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }

    /**
     * The finance column: its tiles and its authors.
     */
    public static class FinancialBean {
        private List<FinancialMsgBean> financialMsg;
        private List<AuthorMsgBean> authorMsg;

        public List<FinancialMsgBean> getFinancialMsg() {
            return financialMsg;
        }

        public List<AuthorMsgBean> getAuthorMsg() {
            return authorMsg;
        }

        /**
         * A column tile: coverUrl is the picture, textUrl the page opened.
         */
        public static class FinancialMsgBean {
            private String coverUrl;
            private String textUrl;

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getTextUrl() {
                return textUrl;
            }
        }

        /**
         * A column author. Serializable because the author list is passed in an Intent.
         */
        public static class AuthorMsgBean implements Serializable {
            /**
             * Author id, sent to the server to list the author's articles.
             */
            private String aid;
            private String name;
            private String label;
            private String description;
            private String picUrl;

            public String getAid() {
                return aid;
            }

            public String getName() {
                return name;
            }

            public String getLabel() {
                return label;
            }

            public String getDescription() {
                return description;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }

    /**
     * The weekly reading section: a title and its entries.
     */
    public static class WeekCalendarBean {
        private String title;
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One reading entry. Serializable because it is passed in an Intent.
         */
        public static class DataBean implements Serializable {
            private String title;
            private String author;
            /**
             * The reading notes shown in the detail dialog.
             */
            private String perusal;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getPerusal() {
                return perusal;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
