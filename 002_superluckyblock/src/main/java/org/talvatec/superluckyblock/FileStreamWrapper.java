/*
 * Stream handle backed by one source, a RandomAccessFile, an InputStream or an OutputStream,
 * chosen by the constructor used; the other two stay null. Read, write, seek and peek try the
 * backing fields in turn and call StreamFactory.failFast when no suitable one is set. Seeking and
 * available need the file, and writes flush afterwards when auto-flush mode is on.
 */
package org.talvatec.superluckyblock;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class FileStreamWrapper extends StreamHandle
{
    private final StreamFactory factory;
    /**
     * Input stream, buffered when it does not support mark.
     */
    private final InputStream inputStream;
    /**
     * Random access file.
     */
    private final RandomAccessFile file;
    /**
     * Output stream.
     */
    private final OutputStream outputStream;
    /**
     * 'true' once the stream has been closed.
     */
    private boolean closed;

    /**
     * The access argument is not used in the body; it keeps these public signatures apart from the
     * private constructors that take the same stream types.
     */
    public FileStreamWrapper(final StreamFactory factory, final OutputStream stream, final ConstructorAccess access)
    {
        this(factory, stream);
    }

    public FileStreamWrapper(final StreamFactory factory, final InputStream stream, final ConstructorAccess access)
    {
        this(factory, stream);
    }

    public FileStreamWrapper(final StreamFactory factory, final RandomAccessFile file, final ConstructorAccess access)
    {
        this(factory, file);
    }

    /**
     * True whenever no random access file backs this handle, including every stream-backed one.
     */
    public boolean isDetached()
    {
        return file == null;
    }

    public void flushOutput() throws IOException
    {
        if (outputStream != null) outputStream.flush();
    }

    /**
     * The mode string picks absolute, end-relative or current-relative seeking by matching one of
     * two decoded names, and any other string means current-relative. For example, end mode with
     * length 100 and pos -10 moves to 90. Returns the new pointer cast to int.
     */
    public int seek(final String d, final int pos) throws IOException
    {
        if (file != null)
        {
            if ((BytecodeDefs.decode(
                    "")).equals(d)) file.seek(pos);
            else if ((BytecodeDefs.decode(
                    "")).equals(d)) file.seek(file.length() + pos);
            else file.seek(file.getFilePointer() + pos);

            return (int) file.getFilePointer();
        }
        else {StreamFactory.failFast(); return 0;}
    }

    public void setFlushMode(final String instruction, final int flags)
    {
        // Only instruction decides the mode: auto-flush is on when it matches one decoded name and
        // off for any other string.
        fsync = ((BytecodeDefs.decode(
                "")).equals(instruction));
    }

    public int readBytes(final byte[] buffer, final int off, final int length) throws IOException
    {
        if (file != null) return file.read(buffer, off, length);
        else if (inputStream != null) return inputStream.read(buffer, off, length);
        else {StreamFactory.failFast(); return length;}
    }

    public int peekByte() throws IOException
    {
        if (inputStream != null)
        {
            // mark(1) followed by reset puts the stream back before the byte just read, so the
            // next read returns it again.
            inputStream.mark(1);
            final int r = inputStream.read();
            inputStream.reset();

            return r;
        } else if (file != null)
        {
            final long offset = file.getFilePointer();
            final int r = file.read();
            file.seek(offset);

            return r;
        } else {StreamFactory.failFast(); return 0;}
    }

    public int available() throws IOException
    {
        // Counts bytes left from the pointer to the end, e.g. length 100 at pointer 30 gives 70;
        // stream-backed handles get -1.
        return ((file != null) ?
                (int) (file.length() - file.getFilePointer()) : -1);
    }

    public int readByte() throws IOException
    {
        if (inputStream != null) return inputStream.read();
        else if (file != null) return file.read();
        else {StreamFactory.failFast(); return 0;}
    }

    public boolean isClosed()
    {
        return closed;
    }

    public String describe()
    {
        return new StringBuffer().insert(0, BytecodeDefs.decode(
                ""
            ))
                                 .append(hashCode())
                                 .append(BytecodeDefs.decode(
                "")).toString();
    }

    public void write(final Slot2 slot) throws IOException
    {
        if (outputStream != null) outputStream.write(slot.bytes, slot.offset, slot.length);
        else if (file != null) file.write(slot.bytes, slot.offset, slot.length);
        else StreamFactory.failFast();
        // flushOutput only reaches the output stream, so file-backed writes are not flushed by
        // this step.
        if (fsync) flushOutput();
    }

    public void close() throws IOException
    {
        closed = true;
        // Only the random access file is released; wrapped input and output streams are not closed
        // here.
        if (file != null) file.close();
    }

    private FileStreamWrapper(final StreamFactory factory, final InputStream stream)
    {
        this(factory, null, stream, null);
    }

    private FileStreamWrapper(final StreamFactory factory, final OutputStream stream)
    {
        this(factory, null, null, stream);
    }

    private FileStreamWrapper(final StreamFactory factory, final RandomAccessFile file)
    {
        this(factory, file, null, null);
    }

    /**
     * Auto-flush mode.
     */
    private boolean fsync;

    private FileStreamWrapper(final StreamFactory factory, final RandomAccessFile file,
        final InputStream i, final OutputStream o)
    {
        super(factory);
        this.factory = factory;
        closed = (fsync = false); this.file = file;
        // Streams without mark support are buffered so that peekByte can mark and reset.
        inputStream = (i != null) ? (i.markSupported() ? i : new BufferedInputStream(i)) : null;
        outputStream = o;
    }
}
