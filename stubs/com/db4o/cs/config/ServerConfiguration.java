// Stand-in for db4o (not served by any registry): only what model/DB.java calls.
package com.db4o.cs.config;

import com.db4o.config.CommonConfiguration;

public class ServerConfiguration {
	public CommonConfiguration common() {
		return new CommonConfiguration();
	}
}
