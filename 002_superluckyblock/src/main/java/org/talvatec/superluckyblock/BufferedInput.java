package org.talvatec.superluckyblock;

import java.io.IOException;
import java.io.InputStream;

public class BufferedInput extends BufferedStreamBase {
	private final InputStream source;

	// Moves unread bytes to the front of the buffer, growing it if the limit exceeds its size
	@Override
	public synchronized void mark(int readLimit) {
		if (this.position > 0 || readLimit > this.buffer.length) {
			byte[] newBuffer = readLimit > this.buffer.length ? new byte[readLimit] : this.buffer;
			System.arraycopy(this.buffer, this.position, newBuffer, 0, this.limit - this.position);
			this.limit -= this.position;
			this.position = 0;
			this.buffer = newBuffer;
		}
	}

	@Override
	public boolean markSupported() {
		return true;
	}

	public BufferedInput(InputStream source) {
		this(128, source);
	}

	// Returns the number of buffered bytes, reading from the source when none are left; -1 at end of stream
	public int fill() throws IOException {
		if (this.position < this.limit) {
			return this.limit - this.position;
		}
		if (this.limit >= this.buffer.length) {
			this.limit = 0;
			this.position = 0;
		}
		int num = source.read(this.buffer, this.limit, this.buffer.length - this.limit);
		if (num < 0) {
			return -1;
		}
		if (num == 0) {
			int b = source.read();
			if (b < 0) {
				return -1;
			}
			this.buffer[this.limit] = (byte)b;
			num = 1;
		}
		this.limit += num;
		return num;
	}

	@Override
	public synchronized void reset() {
		this.position = 0;
	}

	@Override
	public void close() throws IOException {
		source.close();
	}

	public BufferedInput(int bufferSize, InputStream source) {
		super(bufferSize);
		this.source = source;
	}
}
