/*
 * Adapts a Writer so it can be used as an OutputStream. Each write call turns its bytes into a
 * String using the platform default charset and passes the text to the writer, while flush and
 * close simply delegate. Every call is decoded separately, so a multi-byte character split across
 * two calls is not rejoined.
 */
package org.talvatec.superluckyblock;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

public final class WriterOutputStream extends OutputStream {
    public final Writer writer;

    @Override
    public void close() throws IOException {
        this.writer.close();
    }

    public WriterOutputStream(Writer writer) {
        this.writer = writer;
    }

    @Override
    public void flush() throws IOException {
        this.writer.flush();
    }

    @Override
    public void write(int value) throws IOException {
        this.writer.write(new String(new byte[]{(byte) value}));
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        this.writer.write(new String(bytes));
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        this.writer.write(new String(bytes, offset, length));
    }
}
