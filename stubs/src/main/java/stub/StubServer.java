// Stand-in for Bukkit's server: players, worlds, plug-ins, commands, recipes and the tick-clock scheduler, all in memory.
package stub;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Keyed;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;

import stub.server.ServerLogger;
import stub.server.StubConsoleSender;
import stub.server.StubPluginManager;
import stub.server.StubScheduler;
import stub.server.StubServicesManager;
import stub.world.StubInventory;
import stub.world.StubPlayer;
import stub.world.StubWorld;

public class StubServer implements Server {
    private final File runDir;
    private final File pluginsFolder;
    private final Logger logger = new ServerLogger();
    private final StubConsoleSender console = new StubConsoleSender(this);
    private final StubPluginManager pluginManager = new StubPluginManager(this);
    private final StubScheduler scheduler = new StubScheduler(logger);
    private final StubServicesManager servicesManager = new StubServicesManager();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final List<Recipe> recipes = new ArrayList<>();
    private final Map<String, StubPlayer> players = new LinkedHashMap<>();
    private final Map<UUID, StubPlayer> online = new LinkedHashMap<>();
    private volatile Thread primaryThread = Thread.currentThread();

    public StubServer(File runDir) {
        this.runDir = runDir;
        this.pluginsFolder = new File(runDir, "plugins");
    }

    public File getRunDir() {
        return runDir;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    // ---- players ----

    /** The player of that name (any case), made the first time it is named; online or not. */
    public synchronized StubPlayer player(String name) {
        return players.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> {
            StubPlayer player = new StubPlayer(name);
            player.setOnline(false);
            return player;
        });
    }

    /** The player of that name if one was ever made, else null. */
    public synchronized StubPlayer knownPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    /** Puts the player in or out of the online list and sets its own online flag. */
    public synchronized void setOnline(StubPlayer player, boolean isOnline) {
        player.setOnline(isOnline);
        if (isOnline) {
            online.put(player.getUniqueId(), player);
        } else {
            online.remove(player.getUniqueId());
        }
    }

    @Override
    public synchronized Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(online.values()));
    }

    @Override
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) {
            return found;
        }
        String lowerName = name.toLowerCase(Locale.ROOT);
        int delta = Integer.MAX_VALUE;
        for (Player player : getOnlinePlayers()) {
            if (player.getName().toLowerCase(Locale.ROOT).startsWith(lowerName)) {
                int curDelta = Math.abs(player.getName().length() - lowerName.length());
                if (curDelta < delta) {
                    found = player;
                    delta = curDelta;
                }
                if (curDelta == 0) {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public Player getPlayerExact(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public synchronized Player getPlayer(UUID id) {
        return online.get(id);
    }

    // ---- worlds, inventories, recipes ----

    /** The world of that name if it exists (the console's `tp` makes new ones), else null. */
    @Override
    public World getWorld(String name) {
        for (StubWorld world : StubWorld.all()) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(StubWorld.all());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got " + size + ")");
        }
        return new StubInventory(owner, size, title);
    }

    /** Keeps the recipe; a second recipe with the same key is refused, as in Bukkit. */
    @Override
    public synchronized boolean addRecipe(Recipe recipe) {
        if (recipe instanceof Keyed) {
            for (Recipe other : recipes) {
                if (other instanceof Keyed && ((Keyed) other).getKey().equals(((Keyed) recipe).getKey())) {
                    throw new IllegalStateException("Duplicate recipe ignored with ID " + ((Keyed) recipe).getKey());
                }
            }
        }
        recipes.add(recipe);
        return true;
    }

    /** The recipes plug-ins added, in order. */
    public synchronized List<Recipe> getRecipes() {
        return new ArrayList<>(recipes);
    }

    // ---- commands ----

    /** Registers plug-in commands under their names, aliases and `plugin:name`. */
    public synchronized void registerCommands(Plugin plugin, List<Command> pluginCommands) {
        String prefix = plugin.getName().toLowerCase(Locale.ROOT) + ":";
        for (Command command : pluginCommands) {
            String name = command.getName().toLowerCase(Locale.ROOT);
            commands.putIfAbsent(name, command);
            commands.put(prefix + name, command);
            for (String alias : command.getAliases()) {
                String label = alias.toLowerCase(Locale.ROOT);
                commands.putIfAbsent(label, command);
                commands.put(prefix + label, command);
            }
        }
    }

    /** The command of that name or alias, or null. */
    public synchronized Command getCommand(String label) {
        return commands.get(label.toLowerCase(Locale.ROOT));
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command command = getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    /**
     * Runs the command line (without its slash) as the sender; an unknown command is answered
     * with Bukkit's "Unknown command" line. An exception in the command comes out as a
     * CommandException.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException {
        String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
        String[] parts = line.split(" ", -1);
        if (parts.length == 0 || parts[0].isEmpty()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String label = parts[0].toLowerCase(Locale.ROOT);
        Command command = getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = new String[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);
        try {
            command.execute(sender, label, args);
        } catch (CommandException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing '" + line + "' in " + command, ex);
        }
        return true;
    }

    /** The completions of the last word of a command line, as a client's tab key asks. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
        String[] parts = line.split(" ", -1);
        Command command = parts.length > 1 ? getCommand(parts[0]) : null;
        if (command == null) {
            return new ArrayList<>();
        }
        String[] args = new String[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);
        return command.tabComplete(sender, parts[0].toLowerCase(Locale.ROOT), args);
    }

    // ---- the rest of the server ----

    @Override
    public String getName() {
        return "Stub";
    }

    @Override
    public String getVersion() {
        return "git-Stub (MC: 1.16.5)";
    }

    @Override
    public String getBukkitVersion() {
        return "1.16.5-R0.1-SNAPSHOT";
    }

    /** Offline mode: player UUIDs come from their names, as StubPlayer makes them. */
    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public StubPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StubScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public StubServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public boolean isPrimaryThread() {
        return Thread.currentThread() == primaryThread;
    }

    /** The thread sync tasks and console lines run on. */
    public void setPrimaryThread(Thread thread) {
        this.primaryThread = thread;
    }

    /** Waits until no async task runs and the common pool is quiet, at most a few seconds. */
    public void awaitAsync() {
        scheduler.awaitIdle(5000);
    }
}
