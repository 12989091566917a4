// Stand-in for db4o (not served by any registry): only what model/DB.java calls.
package com.db4o.cs;

import com.db4o.ObjectServer;
import com.db4o.cs.config.ServerConfiguration;

public class Db4oClientServer {
	public static ServerConfiguration newServerConfiguration() {
		return new ServerConfiguration();
	}

	public static ObjectServer openServer(ServerConfiguration config, String path, int port) {
		return new ObjectServer(path);
	}
}
