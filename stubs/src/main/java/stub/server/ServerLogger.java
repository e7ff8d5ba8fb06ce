// Stand-in for the server's java.util.logging logger: prints each record's message (and stack trace) through stub.Out.
package stub.server;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class ServerLogger extends Logger {

    public ServerLogger() {
        super("Minecraft", null);
        setUseParentHandlers(false);
        setLevel(Level.ALL);
        addHandler(new OutHandler());
    }

    /** Prints the formatted message, then the stack trace if there is one. */
    private static final class OutHandler extends Handler {
        private final Formatter formatter = new SimpleFormatter();

        @Override
        public void publish(LogRecord record) {
            if (record.getLevel().intValue() < Level.INFO.intValue()) {
                return;
            }
            String message = record.getMessage() == null ? "" : formatter.formatMessage(record);
            if (!message.isEmpty()) {
                Text.print(message);
            }
            if (record.getThrown() != null) {
                Text.trace(record.getThrown());
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    }
}
