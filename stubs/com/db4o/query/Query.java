// Stand-in for db4o (not served by any registry): only what model/DB.java calls.
package com.db4o.query;

import com.db4o.ObjectContainer;
import com.db4o.ObjectSet;
import java.lang.reflect.Field;

public class Query {
	private final ObjectContainer container;
	private Query parent;
	private String field;
	private Class<?> extent = Object.class;
	private String orderField;

	public Query(ObjectContainer container) {
		this.container = container;
	}

	/**
	 * Only a Class works here; db4o also takes plain values, as on a descended field to filter by
	 * equality, which here throw ClassCastException.
	 */
	public Query constrain(Object clazz) {
		extent = (Class<?>) clazz;
		return this;
	}

	public Query descend(String fieldName) {
		Query child = new Query(container);
		child.parent = this;
		child.field = fieldName;
		return child;
	}

	public Query orderDescending() {
		parent.orderField = field;
		return this;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T> ObjectSet<T> execute() {
		ObjectSet<T> result = container.query((Class<T>) extent);
		if (orderField != null) {
			result.sort((a, b) -> {
				Comparable x = value(a), y = value(b);
				return x == null ? (y == null ? 0 : 1) : y == null ? -1 : y.compareTo(x);
			});
		}
		return result;
	}

	private Comparable<?> value(Object obj) {
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(orderField);
				f.setAccessible(true);
				return (Comparable<?>) f.get(obj);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}
}
