package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse;

/**
 * Description: 解析后的响应：响应头和body的JSON文本
 */
public class BaseParseResponse {

    private ResponseHeader header;

    private String body;

    public ResponseHeader getHeader() {
        return header;
    }

    public void setHeader(ResponseHeader header) {
        this.header = header;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
