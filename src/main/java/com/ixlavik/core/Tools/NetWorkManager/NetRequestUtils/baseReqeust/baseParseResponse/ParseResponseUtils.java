package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Description: 把响应的JSON文本解析成实体类
 */
public class ParseResponseUtils {

    private static final Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Throws when the text is not JSON of the class's shape; every caller catches Exception.
     */
    public static <T> T parse(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }
}
