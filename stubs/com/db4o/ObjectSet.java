// Stand-in for db4o (not served by any registry): only what model/DB.java calls.
package com.db4o;

import java.util.ArrayList;
import java.util.Iterator;

public class ObjectSet<T> extends ArrayList<T> implements Iterator<T> {
	private int cursor;

	public boolean hasNext() {
		return cursor < size();
	}

	public T next() {
		return get(cursor++);
	}
}
