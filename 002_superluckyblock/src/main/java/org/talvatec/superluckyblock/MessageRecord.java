package org.talvatec.superluckyblock;

/**
 * Simple container for a message with optional arguments and cause.
 *
 * <p>The object wraps a {@code message} plus optional
 * format {@code args} and an optional {@code cause} {@link Throwable}.</p>
 *
 * <p>{@link #EMPTY} is a shared instance without a message.</p>
 */
public class MessageRecord {

    /**
     * Reusable empty message record instance.
     */
    public static MessageRecord EMPTY = new MessageRecord(null);

    /**
     * Raw format arguments associated with {@code message}.
     */
    private Object[] args;

    /**
     * Optional cause throwable associated with this record.
     */
    private Throwable cause;

    /**
     * Message text (may be null).
     */
    private String message;


    /**
     * Returns the raw arguments associated with the message.
     *
     * @return array of format arguments, may be {@code null}
     */
    public Object[] getArgs() {
        return args;
    }

    /**
     * Creates a record with the given message and no arguments or cause.
     *
     * @param message the message text
     */
    public MessageRecord(String message) {
        this(message, null, null);
    }

    /**
     * Creates a fully-specified message record.
     *
     * @param message the message text
     * @param args raw format arguments
     * @param cause optional cause throwable
     */
    public MessageRecord(String message, Object[] args, Throwable cause) {
        this.message = message;
        this.cause = cause;
        this.args = args;

    }

    /**
     * Returns the cause associated with this record, if any.
     *
     * @return cause throwable or {@code null}
     */
    public Throwable getCause() {
        return cause;
    }

    /**
     * Returns the message text.
     *
     * @return message string or {@code null}
     */
    public String getMessage() {
        return message;
    }
}
