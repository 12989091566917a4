// Stand-in for db4o (not served by any registry): only what model/DB.java calls.
package com.db4o.config;

public class ObjectClass {
	public void cascadeOnUpdate(boolean flag) {
	}

	public void cascadeOnActivate(boolean flag) {
	}

	public void translate(Object translator) {
	}
}
