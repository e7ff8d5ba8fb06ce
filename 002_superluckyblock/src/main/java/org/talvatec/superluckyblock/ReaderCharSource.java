package org.talvatec.superluckyblock;

import java.io.IOException;
import java.io.Reader;

public class ReaderCharSource extends BufferedByteSource {
	private final Reader reader;
	private final char[] buffer;

	public void close() throws IOException {
		reader.close();
	}

	public ReaderCharSource(Reader r) {
		super(96);
		buffer = new char[32];
		this.reader = r;
	}

	public int fillBuffer() throws IOException {
		int n;
		final int remaining = limit - position;
		final boolean nonempty = remaining > 0;
		if (nonempty)
			return remaining;
		if ((n = reader.read(buffer)) < 0)
			return -1;
		if (n == 0) {
			if ((n = reader.read()) < 0)
				return -1;
			buffer[0] = (char) n;
			n = 1;
		}
		position = 0;
		final byte[] values = bytes;
		return limit = TextEncoder.encode(buffer, n, values, position);
	}
}
