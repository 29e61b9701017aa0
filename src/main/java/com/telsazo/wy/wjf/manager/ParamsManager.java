package com.telsazo.wy.wjf.manager;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds a request's JSON body: getParams() starts a new one, setParams adds a key, build() gives
 * the text.
 */
public class ParamsManager {

    private final JSONObject params = new JSONObject(true);

    public static ParamsManager getParams() {
        return new ParamsManager();
    }

    public ParamsManager setParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String build() {
        return params.toJSONString();
    }
}
