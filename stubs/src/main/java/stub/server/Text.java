// Stand-in server helper: strips § colour codes from printed text and prints stack traces, both through stub.Out.
package stub.server;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

import stub.Out;

public final class Text {
    private static final Pattern COLOR = Pattern.compile("(?i)\u00A7[0-9A-FK-ORX]");

    private Text() {}

    /** The text without § colour and format codes. */
    public static String strip(String text) {
        return text == null ? null : COLOR.matcher(text).replaceAll("");
    }

    /** Prints each line of the text (colour codes stripped). */
    public static void print(String text) {
        String plain = strip(String.valueOf(text));
        for (String line : plain.split("\r?\n", -1)) {
            Out.line(line);
        }
    }

    /** Prints a stack trace, one line each. */
    public static void trace(Throwable thrown) {
        StringWriter writer = new StringWriter();
        thrown.printStackTrace(new PrintWriter(writer));
        for (String line : writer.toString().split("\r?\n")) {
            Out.line(line);
        }
    }
}
