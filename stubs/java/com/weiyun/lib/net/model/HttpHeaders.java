/*
 * Stand-in for the maker's HTTP library (see HttpClient): a set of request headers.
 */
package com.weiyun.lib.net.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    public final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }
}
