// Stand-in for the Minecraft server's console: starts the stand-in server, loads the plug-ins and runs the console language of jobs.md.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPluginLoader;

import stub.server.StandInPlugin;
import stub.server.StubEconomy;
import stub.server.Text;
import stub.world.StubBlock;
import stub.world.StubInventory;
import stub.world.StubItemMeta;
import stub.world.StubPlayer;
import stub.world.StubWorld;

/**
 * One start of the stand-in server. {@link #main} reads console lines from standard input; tests
 * in the same JVM make a Console, load the plug-in from their class path with
 * {@link #loadPlugin(ClassLoader)}, call {@link #enablePlugins()} and feed lines to
 * {@link #handle(String)}. Making a Console forgets the previous server and worlds.
 */
public class Console {
    /** The stand-in plug-ins a start can leave out with --without. */
    public static final List<String> STAND_INS = List.of("Vault", "PlaceholderAPI", "WorldEdit");

    static {
        // On a one- or two-core host, CompletableFuture's async work would get a new thread per task,
        // which the console cannot wait for; a common pool of a few threads keeps it in view.
        if (System.getProperty("java.util.concurrent.ForkJoinPool.common.parallelism") == null) {
            System.setProperty("java.util.concurrent.ForkJoinPool.common.parallelism", "4");
        }
    }

    private final StubServer server;
    private boolean stopped;

    public Console(File runDir, Set<String> without) {
        reset();
        Set<String> left = new HashSet<>();
        for (String name : without) {
            left.add(name.trim().toLowerCase(Locale.ROOT));
        }
        this.server = new StubServer(runDir.getAbsoluteFile());
        server.getPluginsFolder().mkdirs();
        writeBStatsConfig(server.getPluginsFolder());
        Bukkit.setServer(server);
        StubWorld.get("world");
        File plugins = server.getPluginsFolder();
        if (!left.contains("vault")) {
            server.getPluginManager().addPlugin(new StandInPlugin(server, plugins, "Vault", "1.7.3-b131",
                    "net.milkbowl.vault.Vault", vault -> server.getServicesManager()
                            .register(Economy.class, new StubEconomy(), vault, ServicePriority.Normal)));
        }
        if (!left.contains("placeholderapi")) {
            server.getPluginManager().addPlugin(new PlaceholderAPIPlugin(server, plugins));
        }
        if (!left.contains("worldedit")) {
            server.getPluginManager().addPlugin(new StandInPlugin(server, plugins, "WorldEdit", "7.2.5",
                    "com.sk89q.worldedit.bukkit.WorldEditPlugin", null));
        }
    }

    /** Forgets the running server (its async threads stop) and every world. */
    public static void reset() {
        if (Bukkit.getServer() instanceof StubServer) {
            ((StubServer) Bukkit.getServer()).getScheduler().shutdown();
        }
        Bukkit.setServer(null);
        StubWorld.reset();
    }

    /**
     * bStats 2.2.1 (shaded in plug-ins) reads plugins/bStats/config.yml; a server owner opts out
     * there with enabled: false, so no data is ever sent. Written once, kept if it exists.
     */
    private static void writeBStatsConfig(File pluginsFolder) {
        File folder = new File(pluginsFolder, "bStats");
        File config = new File(folder, "config.yml");
        if (config.exists()) {
            return;
        }
        folder.mkdirs();
        String text = "# bStats (https://bStats.org) collects some basic information for plugin authors.\n"
                + "# This stand-in server opts out: nothing is sent.\n"
                + "enabled: false\n"
                + "serverUuid: " + UUID.randomUUID() + "\n"
                + "logFailedRequests: false\n"
                + "logSentData: false\n"
                + "logResponseStatusText: false\n";
        try {
            Files.write(config.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            Out.line("Could not write " + config + ": " + ex.getMessage());
        }
    }

    public StubServer getServer() {
        return server;
    }

    // ---- start ----

    /** Loads the plug-in whose plugin.yml the class loader offers (a test's class path). */
    public Plugin loadPlugin(ClassLoader loader) throws InvalidPluginException {
        return server.getPluginManager().loadPlugin(loader);
    }

    /**
     * Loads every jar in the plugins folder, each after the jars it (soft-)depends on; a jar that
     * cannot be loaded is reported and skipped.
     */
    public List<Plugin> loadPlugins() {
        File[] files = server.getPluginsFolder().listFiles((dir, name) -> name.endsWith(".jar"));
        List<Plugin> loaded = new ArrayList<>();
        if (files == null) {
            return loaded;
        }
        Arrays.sort(files);
        JavaPluginLoader reader = new JavaPluginLoader(server);
        Map<String, File> byName = new LinkedHashMap<>();
        Map<String, PluginDescriptionFile> descriptions = new LinkedHashMap<>();
        for (File file : files) {
            try {
                PluginDescriptionFile description = reader.getPluginDescription(file);
                // A later jar with the same plug-in name replaces the earlier one in both maps
                // without any message, whereas a real server logs an ambiguous plug-in name.
                byName.put(description.getName(), file);
                descriptions.put(description.getName(), description);
            } catch (InvalidDescriptionException ex) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + file.getPath() + "' in folder '"
                        + server.getPluginsFolder().getPath() + "'", ex);
            }
        }
        Set<String> order = new LinkedHashSet<>();
        for (String name : byName.keySet()) {
            addInOrder(name, descriptions, order, new HashSet<>());
        }
        for (String name : order) {
            File file = byName.get(name);
            try {
                loaded.add(server.getPluginManager().loadPlugin(file));
            } catch (InvalidPluginException ex) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + file.getPath() + "' in folder '"
                        + server.getPluginsFolder().getPath() + "'", ex);
            }
        }
        return loaded;
    }

    private static void addInOrder(String name, Map<String, PluginDescriptionFile> descriptions, Set<String> order,
            Set<String> visiting) {
        PluginDescriptionFile description = descriptions.get(name);
        if (description == null || order.contains(name) || !visiting.add(name)) {
            return;
        }
        // Only depend and softdepend order the jars here. The loadbefore list, which a real server
        // also honours, is not read. This ordering skips a depend that names no jar in the folder,
        // and a dependency cycle is cut by the visiting set instead of being reported, so every
        // plug-in of the cycle still gets a place in the order.
        List<String> before = new ArrayList<>(description.getDepend());
        before.addAll(description.getSoftDepend());
        for (String other : before) {
            addInOrder(other, descriptions, order, visiting);
        }
        order.add(name);
    }

    /** Enables every loaded plug-in in load order (the stand-ins first). */
    public void enablePlugins() {
        server.setPrimaryThread(Thread.currentThread());
        // A real server enables STARTUP plug-ins before the worlds load and the others after. Here
        // all are enabled in one pass, after the constructor has already made the world named
        // world.
        for (Plugin plugin : server.getPluginManager().getPlugins()) {
            server.getPluginManager().enablePlugin(plugin);
            server.awaitAsync();
        }
    }

    /** What main does before reading lines: load and enable the jars, run the first 20 ticks. */
    public void start() {
        loadPlugins();
        enablePlugins();
        tick(20);
        Out.line("Done. Type commands.");
    }

    /** Runs ticks, waiting for async work after each (after a wait runs out, only at the end). */
    public void tick(int ticks) {
        // Unlike a real server, which runs 20 ticks a second, no tick happens on its own.
        // Scheduled delays and periods pass only as this method is called, whether from start, a
        // tick line or a test.
        server.setPrimaryThread(Thread.currentThread());
        boolean waiting = true;
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
            if (waiting) {
                waiting = server.getScheduler().awaitIdle(5000);
            }
        }
        server.awaitAsync();
    }

    /** Disables the plug-ins (last loaded first) and stops the scheduler. */
    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        server.setPrimaryThread(Thread.currentThread());
        server.getPluginManager().disablePlugins();
        server.awaitAsync();
        server.getScheduler().shutdown();
    }

    // ---- console lines ----

    /** Wrong use of a console line; its message is printed. */
    private static final class UsageException extends RuntimeException {
        UsageException(String message) {
            super(message);
        }
    }

    /**
     * Handles one console line, then waits for async work to settle. Returns false once the
     * server has stopped.
     */
    public boolean handle(String line) {
        if (stopped) {
            return false;
        }
        server.setPrimaryThread(Thread.currentThread());
        String text = line.trim();
        if (text.isEmpty() || text.startsWith("#")) {
            return true;
        }
        try {
            run(text, line);
        } catch (UsageException ex) {
            Out.line(ex.getMessage());
        } catch (RuntimeException ex) {
            server.getLogger().log(Level.WARNING, "Unexpected exception while handling console line \"" + text + '"', ex);
        }
        if (!stopped) {
            server.awaitAsync();
        }
        return !stopped;
    }

    /** Runs the trimmed line; tab reads the line as typed, since a trailing space starts an argument. */
    private void run(String text, String typed) {
        String[] w = text.split("\\s+");
        switch (w[0].toLowerCase(Locale.ROOT)) {
            case "join":
                join(arg(w, 1, "join NAME"));
                break;
            case "quit":
                quit(online(arg(w, 1, "quit NAME")));
                break;
            case "op": {
                StubPlayer player = server.player(arg(w, 1, "op NAME"));
                player.setOp(true);
                Out.line("Made " + player.getName() + " a server operator");
                break;
            }
            case "perm": {
                StubPlayer player = server.player(arg(w, 1, "perm NAME NODE [true|false]"));
                String node = arg(w, 2, "perm NAME NODE [true|false]");
                boolean value = w.length < 4 || Boolean.parseBoolean(w[3]);
                player.setPermission(node, value);
                Out.line("perm " + player.getName() + " " + node + " " + value);
                break;
            }
            case "gamemode": {
                // Vanilla's gamemode command takes the mode before the player, but this console
                // line takes the name first and accepts only the names of Bukkit's GameMode,
                // matched without regard to case.
                StubPlayer player = server.player(arg(w, 1, "gamemode NAME survival|creative"));
                GameMode mode = parseGameMode(arg(w, 2, "gamemode NAME survival|creative"));
                player.setGameMode(mode);
                Out.line("gamemode " + player.getName() + " " + mode.name());
                break;
            }
            case "tp": {
                String usage = "tp NAME WORLD X Y Z";
                StubPlayer player = server.player(arg(w, 1, usage));
                StubWorld world = StubWorld.get(arg(w, 2, usage));
                Location to = new Location(world, number(w, 3, usage), number(w, 4, usage), number(w, 5, usage));
                player.teleport(to);
                Out.line("tp " + player.getName() + " to " + StubWorld.where(to));
                break;
            }
            case "as": {
                String[] parts = text.split("\\s+", 3);
                if (parts.length < 3) {
                    throw new UsageException("Usage: as NAME COMMAND...");
                }
                playerCommand(online(parts[1]), parts[2]);
                break;
            }
            case "tab": {
                String[] parts = typed.stripLeading().split("\\s+", 3);
                if (parts.length < 3 || parts[2].isBlank()) {
                    throw new UsageException("Usage: tab NAME COMMAND...");
                }
                Out.line("completions: " + String.join(", ", server.tabComplete(online(parts[1]), parts[2])));
                break;
            }
            case "give":
                give(w);
                break;
            case "hold": {
                StubPlayer player = server.player(arg(w, 1, "hold NAME SLOT"));
                int slot = integer(w, 2, "hold NAME SLOT");
                if (slot < 0 || slot > 8) {
                    throw new UsageException("The held slot is 0 to 8");
                }
                player.getInventory().setHeldItemSlot(slot);
                Out.line(player.getName() + " holds slot " + slot + ": "
                        + StubItemMeta.describe(player.getInventory().getItem(slot)));
                break;
            }
            case "swap": {
                StubPlayer player = server.player(arg(w, 1, "swap NAME"));
                ItemStack main = player.getInventory().getItemInMainHand();
                player.getInventory().setItemInMainHand(player.getInventory().getItemInOffHand());
                player.getInventory().setItemInOffHand(main);
                Out.line(player.getName() + " holds " + StubItemMeta.describe(player.getInventory().getItemInMainHand())
                        + " in the main hand and " + StubItemMeta.describe(main) + " in the off hand");
                break;
            }
            case "inv":
                inventory(server.player(arg(w, 1, "inv NAME")));
                break;
            case "setblock": {
                String usage = "setblock WORLD X Y Z MATERIAL";
                StubWorld world = StubWorld.get(arg(w, 1, usage));
                Material material = material(arg(w, 5, usage));
                world.getBlockAt(integer(w, 2, usage), integer(w, 3, usage), integer(w, 4, usage)).setType(material);
                break;
            }
            case "look": {
                String usage = "look WORLD X Y Z [RADIUS]";
                StubWorld world = StubWorld.get(arg(w, 1, usage));
                Location at = new Location(world, integer(w, 2, usage), integer(w, 3, usage), integer(w, 4, usage));
                int radius = w.length > 5 ? integer(w, 5, usage) : 3;
                List<String> lines = world.describeNear(at, radius);
                Out.line("look at " + StubWorld.where(at) + " radius " + radius + ": " + lines.size() + " things");
                for (String found : lines) {
                    Out.line("  " + found);
                }
                break;
            }
            case "place":
                place(w);
                break;
            case "break":
                breakBlock(w);
                break;
            case "click":
                click(w);
                break;
            case "slot":
                slot(w);
                break;
            case "eco": {
                StubEconomy economy = economy();
                StubPlayer player = server.player(arg(w, 1, "eco NAME AMOUNT"));
                economy.setBalance(player, number(w, 2, "eco NAME AMOUNT"));
                Out.line("balance " + player.getName() + " " + economy.getBalance(player));
                break;
            }
            case "balance": {
                StubEconomy economy = economy();
                StubPlayer player = server.player(arg(w, 1, "balance NAME"));
                Out.line("balance " + player.getName() + " " + economy.getBalance(player));
                break;
            }
            case "papi": {
                String[] parts = text.split("\\s+", 3);
                if (parts.length < 3) {
                    throw new UsageException("Usage: papi NAME TEXT");
                }
                if (!server.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    throw new UsageException("PlaceholderAPI is not present");
                }
                Text.print(PlaceholderAPI.setPlaceholders(server.player(parts[1]), parts[2]));
                break;
            }
            case "recipes":
                recipes();
                break;
            case "tick":
                tick(w.length > 1 ? integer(w, 1, "tick [N]") : 1);
                break;
            case "stop":
                Out.line("Stopping the server");
                stop();
                break;
            default:
                consoleCommand(text);
                break;
        }
    }

    private static String arg(String[] w, int index, String usage) {
        if (w.length <= index) {
            throw new UsageException("Usage: " + usage);
        }
        return w[index];
    }

    private static int integer(String[] w, int index, String usage) {
        try {
            return Integer.parseInt(arg(w, index, usage));
        } catch (NumberFormatException ex) {
            throw new UsageException("Not a whole number: " + w[index] + " (usage: " + usage + ")");
        }
    }

    private static double number(String[] w, int index, String usage) {
        try {
            return Double.parseDouble(arg(w, index, usage));
        } catch (NumberFormatException ex) {
            throw new UsageException("Not a number: " + w[index] + " (usage: " + usage + ")");
        }
    }

    private static Material material(String name) {
        Material material = Material.getMaterial(name.toUpperCase(Locale.ROOT));
        if (material == null) {
            throw new UsageException("Unknown material " + name);
        }
        return material;
    }

    private static GameMode parseGameMode(String name) {
        try {
            return GameMode.valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ex) {
            throw new UsageException("Unknown game mode " + name);
        }
    }

    /** An online player of that name (quit, as, place, break, click and slot need one; other lines make the player). */
    private StubPlayer online(String name) {
        StubPlayer player = server.knownPlayer(name);
        if (player == null || !player.isOnline()) {
            throw new UsageException("No player " + name + " online");
        }
        return player;
    }

    private StubEconomy economy() {
        Economy economy = server.getServicesManager().load(Economy.class);
        if (!(economy instanceof StubEconomy)) {
            throw new UsageException("Vault is not present");
        }
        return (StubEconomy) economy;
    }

    private void join(String name) {
        StubPlayer player = server.player(name);
        if (player.isOnline()) {
            throw new UsageException(player.getName() + " is already online");
        }
        server.setOnline(player, true);
        // A real server fires AsyncPlayerPreLoginEvent and PlayerLoginEvent before
        // PlayerJoinEvent. Here the player is set online and only PlayerJoinEvent fires, so a
        // plug-in cannot refuse the login.
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + player.getName() + " joined the game");
        server.getPluginManager().callEvent(event);
        if (event.getJoinMessage() != null) {
            Text.print(event.getJoinMessage());
        }
    }

    private void quit(StubPlayer player) {
        player.closeInventory();
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game");
        server.getPluginManager().callEvent(event);
        server.setOnline(player, false);
        if (event.getQuitMessage() != null) {
            Text.print(event.getQuitMessage());
        }
    }

    /** A command typed by a player; a failing command is answered as Bukkit does. */
    private void playerCommand(StubPlayer player, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        Out.line(player.getName() + " issued server command: /" + line);
        try {
            server.dispatchCommand(player, line);
        } catch (CommandException ex) {
            player.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
            server.getLogger().log(Level.SEVERE, null, ex);
        }
    }

    private void consoleCommand(String line) {
        CommandSender console = server.getConsoleSender();
        try {
            server.dispatchCommand(console, line);
        } catch (CommandException ex) {
            server.getLogger().log(Level.WARNING, "Unexpected exception while parsing console command \"" + line + '"', ex);
        }
    }

    private void give(String[] w) {
        String usage = "give NAME MATERIAL [AMOUNT]";
        StubPlayer player = server.player(arg(w, 1, usage));
        Material material = material(arg(w, 2, usage));
        int amount = w.length > 3 ? integer(w, 3, usage) : 1;
        if (material == Material.AIR || amount < 1) {
            throw new UsageException("Nothing to give");
        }
        Map<Integer, ItemStack> left = player.getInventory().addItem(new ItemStack(material, amount));
        for (ItemStack drop : left.values()) {
            player.getWorld().dropItemNaturally(player.getLocation(), drop);
        }
        Out.line("Gave " + amount + " " + material.name() + " to " + player.getName());
    }

    /** The player's inventory, then the contents of a view it has open. */
    private void inventory(StubPlayer player) {
        Out.line("inventory of " + player.getName() + ":");
        for (String line : player.describeInventory()) {
            Out.line("  " + line);
        }
        Inventory top = player.getOpenInventory().getTopInventory();
        if (top instanceof StubInventory && top.getViewers().contains(player)) {
            for (String line : ((StubInventory) top).describe()) {
                Out.line("    " + line);
            }
        }
    }

    private Block block(StubPlayer player, String[] w, int from, String usage) {
        return player.getWorld().getBlockAt(integer(w, from, usage), integer(w, from + 1, usage),
                integer(w, from + 2, usage));
    }

    /** The held item as a block at the spot; one item used up in survival. */
    private void place(String[] w) {
        String usage = "place NAME X Y Z";
        StubPlayer player = online(arg(w, 1, usage));
        Block block = block(player, w, 2, usage);
        PlayerInventory inventory = player.getInventory();
        ItemStack held = inventory.getItemInMainHand();
        if (held == null || held.getType() == Material.AIR) {
            throw new UsageException(player.getName() + " holds nothing to place");
        }
        ((StubBlock) block).place(held);
        if (player.getGameMode() != GameMode.CREATIVE) {
            if (held.getAmount() <= 1) {
                inventory.setItem(inventory.getHeldItemSlot(), null);
            } else {
                held.setAmount(held.getAmount() - 1);
                inventory.setItem(inventory.getHeldItemSlot(), held);
            }
        }
    }

    /** Fires a BlockBreakEvent; the block turns to air unless a handler cancelled it. */
    private void breakBlock(String[] w) {
        String usage = "break NAME X Y Z";
        StubPlayer player = online(arg(w, 1, usage));
        Block block = block(player, w, 2, usage);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // Only the type changes: this handler drops no items and reads neither isDropItems nor
            // getExpToDrop, which a real server applies after a break that is not cancelled.
            block.setType(Material.AIR);
        }
    }

    /**
     * Fires a PlayerInteractEvent on air, or on the block at X Y Z. A right click whose main-hand
     * use is not denied then fires for an item in the off hand, as the client tries both hands.
     */
    private void click(String[] w) {
        String usage = "click NAME left|right [X Y Z]";
        StubPlayer player = online(arg(w, 1, usage));
        String side = arg(w, 2, usage).toLowerCase(Locale.ROOT);
        if (!side.equals("left") && !side.equals("right")) {
            throw new UsageException("Usage: " + usage);
        }
        Block block = w.length > 3 ? block(player, w, 3, usage) : null;
        Action action;
        if (block == null) {
            action = side.equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR;
        } else {
            action = side.equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
        }
        ItemStack held = player.getInventory().getItemInMainHand();
        if (held != null && held.getType() == Material.AIR) {
            held = null;
        }
        BlockFace face = block == null ? null : BlockFace.UP;
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, held, block, face);
        server.getPluginManager().callEvent(event);
        ItemStack offHand = player.getInventory().getItemInOffHand();
        if (side.equals("right") && offHand.getType() != Material.AIR && event.useItemInHand() != Event.Result.DENY) {
            server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, offHand, block, face, EquipmentSlot.OFF_HAND));
        }
    }

    /**
     * Fires an InventoryClickEvent on raw slot N of the open view; unless cancelled, an item in
     * the top inventory moves to the player's inventory.
     */
    private void slot(String[] w) {
        String usage = "slot NAME N";
        StubPlayer player = online(arg(w, 1, usage));
        int raw = integer(w, 2, usage);
        InventoryView view = player.getOpenInventory();
        if (view.getInventory(raw) == null) {
            throw new UsageException("No slot " + raw + " in the view " + player.getName() + " has open");
        }
        int topSize = view.getTopInventory().getSize();
        // A real view also reports slot types such as ARMOR, RESULT, CRAFTING or OUTSIDE. Here a
        // slot is QUICKBAR when it lies past the top inventory and converts to one of the first 9
        // slots of a bottom player inventory, and CONTAINER otherwise.
        SlotType type = raw >= topSize && view.convertSlot(raw) < 9 && view.getBottomInventory() instanceof PlayerInventory
                ? SlotType.QUICKBAR : SlotType.CONTAINER;
        InventoryClickEvent event = new InventoryClickEvent(view, type, raw, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled() || raw >= topSize) {
            return;
        }
        Inventory top = view.getTopInventory();
        ItemStack item = top.getItem(raw);
        if (item == null || item.getType() == Material.AIR) {
            return;
        }
        top.setItem(raw, null);
        String what = StubItemMeta.describe(item);
        Map<Integer, ItemStack> left = player.getInventory().addItem(item);
        for (ItemStack drop : left.values()) {
            player.getWorld().dropItemNaturally(player.getLocation(), drop);
        }
        Out.line(player.getName() + " took " + what + " from slot " + raw);
    }

    private void recipes() {
        List<Recipe> recipes = server.getRecipes();
        Out.line(recipes.size() + " recipes");
        for (Recipe recipe : recipes) {
            if (recipe instanceof ShapedRecipe) {
                ShapedRecipe shaped = (ShapedRecipe) recipe;
                StringBuilder line = new StringBuilder("recipe ").append(shaped.getKey())
                        .append(" shape ").append(String.join("/", shaped.getShape())).append(" ingredients");
                Map<Character, ItemStack> ingredients = shaped.getIngredientMap();
                for (String row : shaped.getShape()) {
                    for (char symbol : row.toCharArray()) {
                        ItemStack ingredient = ingredients.get(symbol);
                        if (ingredient != null && line.indexOf(" " + symbol + "=") < 0) {
                            line.append(' ').append(symbol).append('=').append(ingredient.getType().name());
                        }
                    }
                }
                line.append(" result ").append(StubItemMeta.describe(shaped.getResult()));
                Out.line(line.toString());
            } else {
                Out.line("recipe " + recipe.getClass().getSimpleName() + " result "
                        + StubItemMeta.describe(recipe.getResult()));
            }
        }
    }

    // ---- main ----

    /** Arguments: [--dir RUN_FOLDER] [--without A,B]; the run folder defaults to ./run. */
    public static void main(String[] args) throws IOException {
        File runDir = new File("run");
        Set<String> without = new HashSet<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--dir") && i + 1 < args.length) {
                runDir = new File(args[++i]);
            } else if (args[i].equals("--without") && i + 1 < args.length) {
                for (String name : args[++i].split(",")) {
                    if (!name.isBlank()) {
                        without.add(name.trim());
                    }
                }
            } else {
                System.err.println("Usage: stub.Console [--dir RUN_FOLDER] [--without " + String.join(",", STAND_INS) + "]");
                System.exit(2);
            }
        }
        Console console = new Console(runDir, without);
        console.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!console.handle(line)) {
                break;
            }
        }
        console.stop();
        System.exit(0);
    }
}
