// Stand-in for the server console's output: every line the stand-in server prints goes through here.
package stub;

import java.io.PrintStream;

public final class Out {
    private static volatile PrintStream stream = System.out;

    private Out() {}

    public static void setStream(PrintStream out) {
        stream = out;
    }

    public static synchronized void line(String text) {
        stream.println(text);
        stream.flush();
    }
}
