/*
 * Plain field holders for JSON replies: a hot-loan page and a banner list each wrap a list of
 * beans, and YnError carries errorMsg. Field names must match the JSON keys, because Gson maps
 * them by name.
 */
package com.renvobex.app.bean;

import java.util.List;

public class LazyCardEntityResponse {
    public static class YnHotLoan {
        public List<YnHotLoanBean> list;
    }

    public static class YnHotLoanBean {
        public int id;
        public String name;
    }

    public static class YnBanner {
        public List<YnBannerBean> list;
    }

    public static class YnBannerBean {
        public String img, type, mid, title, url;
    }

    public static class YnError {
        public String errorMsg;
    }
}
