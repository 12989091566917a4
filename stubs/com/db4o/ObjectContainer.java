// Stand-in for db4o (not served by any registry): only what model/DB.java calls.
package com.db4o;

import com.db4o.query.Predicate;
import com.db4o.query.Query;

public class ObjectContainer {
	private final ObjectServer server;

	ObjectContainer(ObjectServer server) {
		this.server = server;
	}

	public void store(Object obj) {
		synchronized (server) {
			if (indexOf(obj) < 0) server.objects.add(obj);
		}
	}

	public void delete(Object obj) {
		synchronized (server) {
			int i = indexOf(obj);
			if (i >= 0) server.objects.remove(i);
		}
	}

	private int indexOf(Object obj) {
		for (int i = 0; i < server.objects.size(); i++) {
			if (server.objects.get(i) == obj) return i;
		}
		return -1;
	}

	public void commit() {
		server.write();
	}

	public void close() {
		commit();
	}

	public <T> ObjectSet<T> query(Class<T> clazz) {
		ObjectSet<T> result = new ObjectSet<>();
		synchronized (server) {
			for (Object o : server.objects) {
				if (clazz.isInstance(o)) result.add(clazz.cast(o));
			}
		}
		return result;
	}

	public <T> ObjectSet<T> query(Predicate<T> predicate) {
		ObjectSet<T> result = query(predicate.extentType());
		result.removeIf(c -> !predicate.match(c));
		return result;
	}

	@SuppressWarnings("unchecked")
	public <T> ObjectSet<T> queryByExample(Object template) {
		// Only a Class template works here, giving every stored instance of it; db4o also accepts
		// an example object and matches its non-default fields.
		return query((Class<T>) template);
	}

	public Query query() {
		return new Query(this);
	}
}
