// Stand-in for the server console as a command sender: prints what it is sent (colour codes stripped) through stub.Out.
package stub.server;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

public class StubConsoleSender implements ConsoleCommandSender {
    private final Server server;

    public StubConsoleSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        Text.print(message);
    }

    @Override
    public void sendMessage(String[] messages) {
        for (String message : messages) {
            sendMessage(message);
        }
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean isPermissionSet(String name) {
        return false;
    }

    /** The console may do anything. */
    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public void setOp(boolean value) {
        throw new UnsupportedOperationException("Cannot change operator status of server console");
    }
}
