package org.talvatec.superluckyblock;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProcessStreamer {

    public final Thread stdoutPump;

    public final Process process;

    /**
     * Background thread that forwards data from the process's stderr to the stderr stream given to the constructor.
     * May be {@code null} when that stream was {@code null}.
     */
    public final Thread stderrPump;

    /**
     * Background thread that forwards data from the stdin stream given to the constructor to the process's stdin.
     * May be {@code null} when that stream was {@code null}.
     */
    public final Thread stdinPump;


    private Thread startPump(InputStream source, OutputStream target, InputStream sourceToClose, OutputStream targetToClose) {
        Thread thread = new PumpThread(target, targetToClose, sourceToClose, source, null);
        thread.start();
        return thread;
    }


    public ProcessStreamer(String command, InputStream stdin, OutputStream stdout, OutputStream stderr) throws IOException {
        this(Runtime.getRuntime().exec(command), stdin, stdout, stderr);
    }

    /**
     * Waits for the process to exit and then joins pump threads, returning the process exit code.
     *
     * @return the process exit value
     * @throws InterruptedException if the current thread is interrupted while waiting
     */
    public int awaitExit() throws InterruptedException {
        int exitCode = this.process.waitFor();
        if (this.stdinPump != null) {
            this.stdinPump.join();
        }

        if (this.stdoutPump != null) {
            this.stdoutPump.join();
        }

        if (this.stderrPump != null) {
            this.stderrPump.join();
        }

        this.process.destroy();
        return exitCode;
    }

    /*
     * Set up pump threads for any non-null redirection parameters.
     */
    private ProcessStreamer(Process process, InputStream stdin, OutputStream stdout, OutputStream stderr) {
        this.process = process;
        this.stdinPump = stdin == null ? null : startPump(stdin, process.getOutputStream(), null, process.getOutputStream());
        this.stdoutPump = stdout == null ? null : startPump(process.getInputStream(), stdout, process.getInputStream(), null);
        this.stderrPump = stderr == null ? null : startPump(process.getErrorStream(), stderr, process.getErrorStream(), null);
    }

    /**
     * Creates a new ProcessStreamer that executes the given command array.
     *
     * @param cmd the command array to execute
     * @param stdin optional InputStream to pump into the process stdin, may be null
     * @param stdout optional OutputStream to receive process stdout, may be null
     * @param stderr optional OutputStream to receive process stderr, may be null
     * @throws IOException if an I/O error occurs while starting the process
     */
    public ProcessStreamer(String[] cmd, InputStream stdin, OutputStream stdout, OutputStream stderr) throws IOException {
        this(Runtime.getRuntime().exec(cmd), stdin, stdout, stderr);
    }

    /**
     * Returns the exit value of the underlying process.
     *
     * <p>
     * If the process has not yet terminated, {@link IllegalThreadStateException} is thrown.
     * </p>
     *
     * @return the exit value
     */
    public int exitValue() {
        return this.process.exitValue();
    }
}
