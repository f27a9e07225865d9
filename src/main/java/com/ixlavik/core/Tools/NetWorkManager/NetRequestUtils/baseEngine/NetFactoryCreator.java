package com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine;

import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;

/**
 * Description: 网络任务工厂，每次create()返回一个新的NetTask
 */
public interface NetFactoryCreator {

    NetTask create();
}
