// Stand-in for db4o (not served by any registry): only what model/DB.java calls.
package com.db4o.config;

public class CommonConfiguration {
	public ObjectClass objectClass(Object clazz) {
		return new ObjectClass();
	}

	public void allowVersionUpdates(boolean flag) {
	}

	public void detectSchemaChanges(boolean flag) {
	}

	public void messageLevel(int level) {
	}
}
