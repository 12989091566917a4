// Stand-in for db4o (not served by any registry): only what model/DB.java calls.
package com.db4o;

import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;

public class ObjectServer {
	final File file;
	final ArrayList<Object> objects;

	@SuppressWarnings("unchecked")
	public ObjectServer(String path) {
		file = new File(path);
		if (!file.exists()) {
			objects = new ArrayList<>();
			return;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			objects = (ArrayList<Object>) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public ObjectContainer openClient() {
		return new ObjectContainer(this);
	}

	public void close() {
	}

	// Serialized in memory first, so a failure leaves the old file intact.
	synchronized void write() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(objects);
			}
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), bytes.toByteArray());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
