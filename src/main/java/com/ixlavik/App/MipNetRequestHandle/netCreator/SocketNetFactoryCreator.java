/*
 * A factory that gives the network layer a new socket-based NetTask on each call to create(),
 * built with 0 and the object from GlobalState.getInstance().
 */
package com.ixlavik.App.MipNetRequestHandle.netCreator;

import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.Engine.socketEngine.SocketRequstNetTask;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetFactoryCreator;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;

public class SocketNetFactoryCreator implements NetFactoryCreator {

	@Override
	public NetTask create() {

		// A new task is built on every call, so requests never share a task object.
		return new SocketRequstNetTask(0, GlobalState.getInstance());
	}

}
