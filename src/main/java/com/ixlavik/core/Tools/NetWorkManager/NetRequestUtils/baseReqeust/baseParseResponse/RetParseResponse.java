package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseReqeust.baseParseResponse;

/**
 * Description: 业务响应实体的基类，子类以bizData字段承载返回数据
 */
public class RetParseResponse {

}
