/*
 * Turns a Reader into the byte buffer inherited from BufferedByteSource. fillBuffer reads up to 32
 * chars and encodes them into the byte buffer with TextEncoder, with limit marking the end of the
 * encoded bytes. Unread bytes are returned before any new read.
 */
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
		// Bytes not yet consumed are reported first, so a refill never discards them.
		if (remaining > 0)
			return remaining;
		if ((n = reader.read(buffer)) < 0)
			return -1;
		// A read of zero chars falls back to a blocking single-char read, so a refill returns -1
		// or at least one char's bytes.
		if (n == 0) {
			if ((n = reader.read()) < 0)
				return -1;
			buffer[0] = (char) n;
			n = 1;
		}
		position = 0;
		return limit = TextEncoder.encode(buffer, n, bytes, position);
	}
}
