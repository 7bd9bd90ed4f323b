/*
 * Endpoint URLs built on one host, localhost port 8080, where HomeFragmentTest's MockWebServer
 * listens.
 */
package com.renvobex.app.common;

public class ConstantValue {
    private static final String HOST = "http://localhost:8080/";
    public static final String BANNER_LIST = HOST + "banner/list";
    public static final String LOANHOT_LIST = HOST + "loan/hot";
    public static final String LIULAN_RECORD = HOST + "loan/record";
}
