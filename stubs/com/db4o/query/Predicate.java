// Stand-in for db4o (not served by any registry): only what model/DB.java calls.
package com.db4o.query;

import java.io.Serializable;
import java.lang.reflect.Method;

public abstract class Predicate<T> implements Serializable {
	public abstract boolean match(T candidate);

	// The type of the subclass's match parameter.
	@SuppressWarnings("unchecked")
	public Class<T> extentType() {
		for (Method m : getClass().getDeclaredMethods()) {
			if (m.getName().equals("match") && m.getParameterCount() == 1
					&& m.getParameterTypes()[0] != Object.class) {
				return (Class<T>) m.getParameterTypes()[0];
			}
		}
		return (Class<T>) Object.class;
	}
}
