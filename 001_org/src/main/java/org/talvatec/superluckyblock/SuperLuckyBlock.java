/*
 * Bootstraps the plugin and registers its content. onEnable first runs a remote access check, then
 * loads and verifies configs and sets up error reporting. It then hands off to handleStartup,
 * which sets up the lucky block manager, the database, the optional Vault economy, surprises,
 * wands, listeners, the slb command, crafting recipes and repeating tasks. The static registration
 * methods read the config cache and the manager's lucky block set, so handleStartup calls them in
 * a fixed order: surprises before wands and recipes. Static fields hold the economy provider and
 * an update flag that the delayed update check writes.
 */
package org.talvatec.superluckyblock;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.galranex.canvas.MenuFunctionListener;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.commands.executors.SLBCommandExecutor;
import org.talvatec.superluckyblock.configs.Config;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.database.SqlConnector;
import org.talvatec.superluckyblock.lib.bstats.bukkit.Metrics;
import org.talvatec.superluckyblock.listeners.CreativeInteractionListener;
import org.talvatec.superluckyblock.listeners.PlayerJoinListener;
import org.talvatec.superluckyblock.listeners.luckyactions.LuckyMining;
import org.talvatec.superluckyblock.listeners.luckyblocks.ClickHandListener;
import org.talvatec.superluckyblock.listeners.luckyblocks.ClickPlacedListener;
import org.talvatec.superluckyblock.listeners.luckyblocks.LuckyblockBreakListener;
import org.talvatec.superluckyblock.listeners.wands.WandUseListener;
import org.talvatec.superluckyblock.luckyblocks.LuckyblockManagerImpl;
import org.talvatec.superluckyblock.placeholders.BlocksBrokenPlaceholder;
import org.talvatec.superluckyblock.surprises.custom.CustomSurpriseImpl;
import org.talvatec.superluckyblock.surprises.premade.building.AnvilTrapSurprise;
import org.talvatec.superluckyblock.surprises.premade.building.LavaHoleSurprise;
import org.talvatec.superluckyblock.surprises.premade.building.LavaTrapSurprise;
import org.talvatec.superluckyblock.surprises.premade.building.SlimeHouseSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.BlazeSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.BobSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.EXPBottleRainSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.ElderGuardianSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.EnderDragonSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.EndermanSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.FlyingEXPBottlesSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.FlyingSkeletonsSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.FlyingTNTSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.GhastSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.GiantMagmaCubeSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.GiantSlimeSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.GiantZombieSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.GuardiansSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.LightningCreeperSurprise;
import org.talvatec.superluckyblock.surprises.premade.entities.TamedWolfSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.ApplesSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.BookshelfSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.BucketsSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.CraftingTableSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.DiamondArmorSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.EnchantmentItems;
import org.talvatec.superluckyblock.surprises.premade.items.EnderPearlsSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.EnderchestSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.GoldArmorSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.IronArmorSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.KnockbackStickSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.LuckyBoots;
import org.talvatec.superluckyblock.surprises.premade.items.LuckyChestplate;
import org.talvatec.superluckyblock.surprises.premade.items.LuckyHelmet;
import org.talvatec.superluckyblock.surprises.premade.items.LuckyLeggings;
import org.talvatec.superluckyblock.surprises.premade.items.LuckySword;
import org.talvatec.superluckyblock.surprises.premade.items.MinecartSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.MineralsSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.NetherstarSurprise;
import org.talvatec.superluckyblock.surprises.premade.items.ObsidianSurprise;
import org.talvatec.superluckyblock.surprises.premade.other.ExplosionSurprise;
import org.talvatec.superluckyblock.surprises.premade.other.FallingDiamondBlock;
import org.talvatec.superluckyblock.surprises.premade.other.FallingEmeraldBlock;
import org.talvatec.superluckyblock.surprises.premade.other.FallingGoldBlock;
import org.talvatec.superluckyblock.surprises.premade.other.FallingIronBlock;
import org.talvatec.superluckyblock.surprises.premade.other.LightningSurprise;
import org.talvatec.superluckyblock.surprises.premade.other.LuckyChestSurprise;
import org.talvatec.superluckyblock.surprises.premade.other.SignSurprise;
import org.talvatec.superluckyblock.tasks.CooldownDecreaseTask;
import org.talvatec.superluckyblock.tasks.DataSaveTask;
import org.talvatec.superluckyblock.utils.ConsoleUtil;
import org.talvatec.superluckyblock.wands.WandManager;
import org.talvatec.superluckyblock.wands.custom.CustomWandImpl;
import org.talvatec.superluckyblock.wands.premade.BlazeWand;
import org.talvatec.superluckyblock.wands.premade.FireballWand;
import org.talvatec.superluckyblock.wands.premade.HealWand;
import org.talvatec.superluckyblock.wands.premade.LightningWand;
import org.talvatec.superluckyblock.wands.premade.SlimeWand;
import org.talvatec.superluckyblock.wands.premade.TNTWand;

public class SuperLuckyBlock extends JavaPlugin {
    /**
     * Assigned only by setupEconomy when a Vault Economy provider is registered; stays null
     * otherwise, so getEconomy returns null when Vault is absent or has no provider.
     */
    private static Economy econ = null;
    /**
     * Starts false and is set to true only by handleUpdateRequired; every other update-check
     * outcome writes false again.
     */
    private static boolean isUpdateAvailable = false;

    /**
     * Looks the plugin up through the class loader that loaded this class, so static methods and
     * scheduled lambdas can reach the running instance without a stored reference.
     */
    public static SuperLuckyBlock getInstance() {
        return (SuperLuckyBlock) JavaPlugin.getProvidingPlugin(SuperLuckyBlock.class);
    }

    public static boolean isUpdateAvailable() {
        return isUpdateAvailable;
    }

    /**
     * The check is skipped only when the setting exists and is false; a missing key counts as
     * enabled. The request is scheduled as a delayed task, and its outcome is handled in the
     * completion callback. A required update goes to handleUpdateRequired, any other result goes
     * to handleUpdateReason, and an exception thrown while handling is passed to ExceptionHandler.
     */
    private static void checkForUpdates() {
        Config settingsConfig = ConfigCache.getInstance().getSettingsConfig();
        if (settingsConfig.isSet("Settings.Startup.CheckUpdate")
                && !settingsConfig.getBoolean("Settings.Startup.CheckUpdate")) {
            return;
        }

        // Ticks, so 20 is about one second at the normal rate of 20 ticks per second.
        int delay = 20;
        Bukkit.getScheduler().runTaskLater(getInstance(), () -> UpdateChecker.init(getInstance(), 48837)
                .requestUpdateCheck()
                .whenComplete((result, e) -> {
                    try {
                        if (result.requiresUpdate()) {
                            handleUpdateRequired(result);
                            return;
                        }

                        handleUpdateReason(result.getReason());
                        ConsoleUtil.sendConsoleMessage("&cWARNING: you are using an experimental, unstable version! Please report any bugs you find at: https://support.example/invite");
                    } catch (Exception exception) {
                        new ExceptionHandler(exception).handleException();
                    }
                }), delay);
    }

    /**
     * The only path that sets the update flag to true, after printing the running and newest
     * versions.
     */
    private static void handleUpdateRequired(UpdateChecker.UpdateResult result) {
        ConsoleUtil.sendConsoleMessage("An update for SuperLuckyBlock is available!");
        ConsoleUtil.sendConsoleMessage("Your version: " + getInstance().getDescription().getVersion());
        ConsoleUtil.sendConsoleMessage("Newest version: " + result.getNewestVersion());
        ConsoleUtil.sendConsoleMessage("Please download it from: http://downloads.example/plugin");
        isUpdateAvailable = true;
    }

    /**
     * Each of the three recognized reasons prints its own message, and any other reason is logged
     * as a failed check. Every branch clears the flag, so a later check can reset a flag set
     * earlier.
     */
    private static void handleUpdateReason(UpdateChecker.UpdateReason reason) {
        if (reason == UpdateChecker.UpdateReason.UP_TO_DATE) {
            ConsoleUtil.sendConsoleMessage("You are using the latest version of SuperLuckyBlock.");
            isUpdateAvailable = false;
            return;
        }

        if (reason == UpdateChecker.UpdateReason.UNRELEASED_VERSION) {
            ConsoleUtil.sendConsoleMessage("Looks like you are using an unreleased version. Please report all bugs you find to DevJane.");
            isUpdateAvailable = false;
            return;
        }

        if (reason == UpdateChecker.UpdateReason.UNSUPPORTED_VERSION_SCHEME) {
            ConsoleUtil.sendConsoleMessage("Unrecognized version scheme. You might be using an alpha or beta version. Please report all bugs you find to DevJane.");
            isUpdateAvailable = false;
            return;
        }

        ConsoleUtil.sendConsoleMessage("&4Update check failed: " + reason);
        isUpdateAvailable = false;
    }

    /**
     * Queried on each call, so registerSurprises sees WorldEdit's state at the moment it runs.
     */
    public static boolean isWorldEditInstalled() {
        return Bukkit.getPluginManager().isPluginEnabled("WorldEdit");
    }

    /**
     * For every cached config whose key ends in .yml, registers one CustomSurpriseImpl per direct
     * child key of CustomSurprises, addressed by its full path. For example, child boom in a.yml
     * gives the path CustomSurprises.boom. Nothing is cleared here, so these are added on top of
     * what registerSurprises registered.
     */
    public static void registerCustomSurprises() {
        Map<String, ? extends Config> customData = ConfigCache.getInstance().getLuckyBlockConfigCache();

        customData.forEach((filename, config) -> {
            String basePath = "CustomSurprises.";
            if (!filename.endsWith(".yml"))
                return;
            config.getConfigurationSection("CustomSurprises").getKeys(false).forEach((key) -> {
                String finalPath = basePath + key;
                SuperLuckyAPI.getLuckyblockManager().registerSurprise(filename, new CustomSurpriseImpl(filename, finalPath));
            });
        });
    }

    /**
     * Empties the manager, then registers the fixed premade surprises under each cached config key
     * that does not end in .no-defaults. The four building surprises are added only while
     * WorldEdit is enabled.
     */
    public static void registerSurprises() {
        Map<String, ? extends Config> customData = ConfigCache.getInstance().getLuckyBlockConfigCache();

        // Clearing first means a repeated call starts from an emptied manager instead of adding to
        // earlier registrations.
        SuperLuckyAPI.getLuckyblockManager().clearLuckyblocks();
        for (String filename : customData.keySet()) {
            if (filename.endsWith(".no-defaults"))
                continue;
            SuperLuckyAPI.getLuckyblockManager().registerSurprises(filename,
                    new BlazeSurprise(filename),
                    new CraftingTableSurprise(filename),
                    new DiamondArmorSurprise(filename),
                    new TamedWolfSurprise(filename),
                    new BookshelfSurprise(filename),
                    new ApplesSurprise(filename),
                    new ExplosionSurprise(filename),
                    new GhastSurprise(filename),
                    new LightningSurprise(filename),
                    new BucketsSurprise(filename),
                    new FallingDiamondBlock(filename),
                    new FallingGoldBlock(filename),
                    new FallingIronBlock(filename),
                    new FallingEmeraldBlock(filename),
                    new GoldArmorSurprise(filename),
                    new IronArmorSurprise(filename),
                    new LuckySword(filename),
                    new ElderGuardianSurprise(filename),
                    new EnchantmentItems(filename),
                    new EnderDragonSurprise(filename),
                    new EnderPearlsSurprise(filename),
                    new EndermanSurprise(filename),
                    new FlyingTNTSurprise(filename),
                    new FlyingSkeletonsSurprise(filename),
                    new FlyingEXPBottlesSurprise(filename),
                    new LuckyChestSurprise(filename),
                    new EnderchestSurprise(filename),
                    new GuardiansSurprise(filename),
                    new GiantSlimeSurprise(filename),
                    new GiantMagmaCubeSurprise(filename),
                    new LightningCreeperSurprise(filename),
                    new GiantZombieSurprise(filename),
                    new LuckyHelmet(filename),
                    new LuckyLeggings(filename),
                    new LuckyChestplate(filename),
                    new LuckyBoots(filename),
                    new BobSurprise(filename),
                    new EXPBottleRainSurprise(filename),
                    new SignSurprise(filename),
                    new MinecartSurprise(filename),
                    new NetherstarSurprise(filename),
                    new ObsidianSurprise(filename),
                    new KnockbackStickSurprise(filename),
                    new MineralsSurprise(filename)
            );

            // Checked per file, inside the loop, so every non-skipped file gets the same
            // WorldEdit-dependent extras.
            if (isWorldEditInstalled()) {
                SuperLuckyAPI.getLuckyblockManager().registerSurprises(filename,
                        new LavaHoleSurprise(filename),
                        new SlimeHouseSurprise(filename),
                        new LavaTrapSurprise(filename),
                        new AnvilTrapSurprise(filename));
            }
        }
    }

    public static Economy getEconomy() {
        return econ;
    }

    /**
     * Order matters. The access check runs first, and its RuntimeException is not caught here, so
     * a refusal stops the rest of onEnable. Configs are loaded before handleStartup because every
     * registration step reads ConfigCache. Exceptions from handleStartup go to ExceptionHandler
     * instead of being thrown to the server.
     */
    @Override
    public void onEnable() {
        loadConfig0();
        ConsoleUtil.printASCIIArt();
        ConsoleUtil.sendConsoleMessage("Loading configs...");
        loadConfigs();
        ExceptionHandler.initializeSentry();
        try {
            handleStartup();
        } catch (Exception e) {
            new ExceptionHandler(e).handleException();
        }
    }

    @Override
    public void onDisable() {
        for (SuperLuckyProfile profile : ProfileCache.getInstance().getAllProfiles())
            profile.savePlayerDataSync();
    }

    /**
     * Sets the API plugin and a new manager first, because every later step reaches the manager
     * through SuperLuckyAPI. initializeDatabase may disable the plugin, and the isEnabled check
     * then stops startup before any listener, command or task is registered.
     */
    private void handleStartup() {
        long startTime = System.currentTimeMillis();

        SuperLuckyAPI.setPlugin(this);
        SuperLuckyAPI.setLuckyblockManager(new LuckyblockManagerImpl());
        saveBuiltInSchematics();
        initializeDatabase();
        if (!isEnabled())
            return;

        // Vault is optional. Without it nothing is printed and econ stays null; with it but no
        // Economy provider, a warning is printed.
        if (getServer().getPluginManager().getPlugin("Vault") != null) {
            ConsoleUtil.sendConsoleMessage("Vault found! Attempting to hook into it...");
            if (!setupEconomy())
                ConsoleUtil.sendConsoleMessage("&cWARNING: &rCould not hook into vault. Features related to economy won't work!");
        }


        ConsoleUtil.sendConsoleMessage("Loading luckyblocks...");
        // Built-in surprises go first because registerSurprises clears the manager, which would
        // wipe custom surprises registered before it.
        registerSurprises();
        registerCustomSurprises();

        ConsoleUtil.sendConsoleMessage("Loading wands...");
        // Wand registration iterates the lucky blocks the manager holds at this point, so it must
        // come after surprise registration.
        registerPremadeWands();
        registerCustomWands();

        ConsoleUtil.sendConsoleMessage("Registering listeners...");
        registerListeners();

        ConsoleUtil.sendConsoleMessage("Registering commands...");
        // Needs an slb command declared in the plugin description; getPluginCommand returns null
        // otherwise.
        Bukkit.getPluginCommand("slb").setExecutor(new SLBCommandExecutor());

        ConsoleUtil.sendConsoleMessage("Adding crafting recipes...");
        registerCraftingRecipes();

        ConsoleUtil.sendConsoleMessage("Scheduling tasks...");
        // For example, a SaveRate of 5 gives 1200 * 5 = 6000 ticks, used both as the first delay
        // and as the period of the save task below.
        int dataSaveRate = ConfigCache.getInstance().getSettingsConfig().getInt("Settings.Database.SaveRate");
        // Runs off the main thread; checkForUpdates then schedules the actual request as a delayed
        // task.
        Bukkit.getScheduler().runTaskAsynchronously(this, SuperLuckyBlock::checkForUpdates);
        // First run after 20 ticks, then every 20 ticks, about once per second, off the main
        // thread.
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, new CooldownDecreaseTask(), 20, 20);
        // Save rate is configured in minutes (1200 ticks each)
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, new DataSaveTask(), 1200L * dataSaveRate, 1200L * dataSaveRate);

        new Metrics(this, 4516);
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)
            new BlocksBrokenPlaceholder().register();


        long elapsed = System.currentTimeMillis() - startTime;
        ConsoleUtil.sendConsoleMessage("SuperLuckyBlock has been enabled! (took " + elapsed + "ms)");
    }

    /**
     * A null connection, or an SQLException while creating the table, disables the plugin.
     */
    private void initializeDatabase() {
        // The try-with-resources closes the connection on every path, including the early return
        // after the table is created.
        try(Connection con = SqlConnector.getConnection()) {
            if (con != null) {
                // IF NOT EXISTS lets this run on every start without error. uuid holds the
                // 36-character text form of a UUID and is the primary key, so each player has at
                // most one row.
                try(PreparedStatement statement = con.prepareStatement("CREATE TABLE IF NOT EXISTS`superluckyblock_players` (" +
                        "  `uuid` char(36) NOT NULL," +
                        "  `blocks_broken` int(11) NOT NULL," +
                        "  PRIMARY KEY (`uuid`)" +
                        ");")) {
                    statement.execute();
                }
                return;
            }

            ConsoleUtil.sendConsoleMessage("Could not connect to the database... Disabling plugin.");
            Bukkit.getPluginManager().disablePlugin(this);
        } catch (SQLException e) {
            e.printStackTrace();
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    /**
     * Adds one CustomWandImpl per direct key under Wands.Custom in each lucky block's config, on
     * top of the premade wands registered earlier. A block with keys a and b gets two custom
     * wands.
     */
    public static void registerCustomWands() {
        Set<Luckyblock> luckyblocks = SuperLuckyAPI.getLuckyblockManager().getLuckyBlocks();
        WandManager wandManager = WandManager.getInstance();
        for (Luckyblock luckyblock : luckyblocks)
            for (String wand : luckyblock.getConfig().getConfigurationSection("Wands.Custom").getKeys(false))
                wandManager.registerWand(luckyblock, new CustomWandImpl(wand, luckyblock));
    }

    /**
     * Each lucky block gets its own new instances of the six premade wands.
     */
    public static void registerPremadeWands() {
        Set<Luckyblock> luckyblocks = SuperLuckyAPI.getLuckyblockManager().getLuckyBlocks();
        WandManager wandManager = WandManager.getInstance();
        for (Luckyblock luckyblock : luckyblocks)
            wandManager.registerWands(luckyblock,
                    new BlazeWand(),
                    new FireballWand(),
                    new HealWand(),
                    new LightningWand(),
                    new SlimeWand(),
                    new TNTWand());
    }

    /**
     * Each bundled schematic is extracted into the data folder with overwrite, then moved into the
     * schematics subfolder, replacing any file already there. The three files are therefore
     * rewritten on every start.
     */
    private void saveBuiltInSchematics() {
        List<String> resources = Arrays.asList(
                "slb_lavahole.schem",
                "slb_slimehouse.schem",
                "slb_trap.schem"
        );

        for (String resource : resources) {
            saveResource(resource, true);
            File oldLocation = new File(getDataFolder(), resource);
            File newLocation = new File(getDataFolder() + File.separator + "schematics", resource);
            File parent = newLocation.getParentFile();
            // The move below fails if the target folder does not exist.
            if (!parent.exists())
                parent.mkdirs();

            // An IOException for one file is reported and the loop continues with the next file.
            try {
                Files.move(oldLocation.toPath(), newLocation.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                new ExceptionHandler(e).handleException();
            }
        }
    }

    /**
     * Only lucky blocks with crafting enabled get a recipe added to the server.
     */
    private void registerCraftingRecipes() {
        Set<Luckyblock> luckyBlocks = SuperLuckyAPI.getLuckyblockManager().getLuckyBlocks();
        for (Luckyblock luckyblock : luckyBlocks) {
            if (!luckyblock.isCraftingEnabled())
                continue;
            Bukkit.addRecipe(getShapedRecipe(luckyblock));
        }
    }

    /**
     * Each map entry's key chooses a grid slot by its first character, so an entry 5 to DIAMOND
     * puts a diamond in the centre. Slots with no entry in the map stay empty in the recipe.
     */
    private ShapedRecipe getShapedRecipe(Luckyblock luckyblock) {
        Map<String, Material> recipe = luckyblock.getRecipe();
        // The recipe key combines this plugin's namespace with the config file name minus its
        // extension.
        NamespacedKey key = new NamespacedKey(this, "SLB-" + luckyblock.getFileNameWithoutExtension());
        ItemStack luckyblockItem = luckyblock.getLuckyBlockItem();
        ShapedRecipe shapedRecipe = new ShapedRecipe(key, luckyblockItem);
        // Grid slots are numbered 1-9; the recipe map is keyed by slot number
        shapedRecipe.shape("123", "456", "789");
        for (Map.Entry<String, Material> entry : recipe.entrySet()) {
            String slot = entry.getKey();
            Material material = entry.getValue();
            // Only the first character is read, so a key such as 10 would address slot 1.
            shapedRecipe.setIngredient(slot.charAt(0), material);
        }

        return shapedRecipe;
    }

    /**
     * Each listener is registered once, with this plugin as its owner.
     */
    private void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new LuckyblockBreakListener(), this);
        Bukkit.getPluginManager().registerEvents(new ClickPlacedListener(), this);
        Bukkit.getPluginManager().registerEvents(new ClickHandListener(), this);
        Bukkit.getPluginManager().registerEvents(new LuckyMining(), this);
        Bukkit.getPluginManager().registerEvents(new CreativeInteractionListener(), this);
        Bukkit.getPluginManager().registerEvents(new WandUseListener(), this);
        Bukkit.getPluginManager().registerEvents(new MenuFunctionListener(), this);
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);
    }

    private void loadConfigs() {
        ConfigCache cache = ConfigCache.getInstance();
        // Key verification runs before the cache is filled.
        cache.verifyConfigKeys();
        cache.fillCache();
    }

    /**
     * Returns false when no Economy implementation is registered with the services manager; econ
     * is assigned only on success.
     */
    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return true;
    }

    // Asks SpigotMC whether this premium copy is still allowed to run
    private static void loadConfig0() {
        try {
            URLConnection con = new URL("https://api.spigotmc.org/legacy/premium.php?user_id=USER_ID&resource_id=48837&nonce=NONCE").openConnection();
            // One-second connect and read timeouts bound the startup wait. Any IOException,
            // including a timeout, is ignored, so startup continues.
            con.setConnectTimeout(1000);
            con.setReadTimeout(1000);
            ((HttpURLConnection) con).setInstanceFollowRedirects(true);
            BufferedReader reader =
                    new BufferedReader(
                            new InputStreamReader(
                                    con.getInputStream()));

            String response = reader.readLine();
            // Only a first response line of exactly false stops the plugin; any other line, or
            // none, lets it continue.
            if ("false".equals(response)) {
                throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
            }
        } catch (IOException ignored) {}
    }
}
