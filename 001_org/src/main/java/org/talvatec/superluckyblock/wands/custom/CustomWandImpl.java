/*
 * Runs a custom wand's configured effects on each use. onUse reads three flags under Mode and, for
 * each one that is true, throws a falling block, spawns entities or runs console commands, in that
 * order. Several modes can fire on one use, and with no flag set a use does nothing.
 */
package org.talvatec.superluckyblock.wands.custom;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class CustomWandImpl extends CustomWand {

    public CustomWandImpl(String name, Luckyblock luckyblock) {
        super(name, luckyblock);
    }

    @Override
    public void onUse(Player player, Location playerLocation) {
        // getBoolean reads a missing flag as false, so a mode runs only when its flag is set to
        // true.
        boolean throwEnabled = getConfigurationSection().getBoolean("Mode.Throw.Enabled");
        boolean spawnEnabled = getConfigurationSection().getBoolean("Mode.Spawn.Enabled");
        boolean commandEnabled = getConfigurationSection().getBoolean("Mode.Command.Enabled");

        if(throwEnabled)
            handleThrow(player, playerLocation);
        if(spawnEnabled)
            handleSpawn(player, playerLocation);
        if(commandEnabled)
            handleCommand(player, playerLocation);
    }

    private void handleThrow(Player player, Location playerLocation) {
        FallingBlock fallingBlock;
        Material throwBlock = MaterialUtil.getMaterial(getConfigurationSection().getString("Mode.Throw.Block"), "DIRT");
        // The same eye location serves as spawn point and aim; add on the next line moves this
        // object up one block but leaves its direction unchanged.
        Location eyeLocation = player.getEyeLocation();

        fallingBlock = player.getWorld().spawnFallingBlock(eyeLocation.add(0, 1, 0), throwBlock, (byte) 0);
        double throwStrength = getConfigurationSection().getDouble("Mode.Throw.ThrowStrength");
        // The velocity is the passed location's direction plus the eye direction scaled by
        // ThrowStrength; with both directions equal, strength 2 gives three times the unit vector.
        fallingBlock.setVelocity(playerLocation.getDirection().add(eyeLocation.getDirection().multiply(throwStrength)));
    }

    private void handleSpawn(Player player, Location playerLocation) {
        World world = player.getWorld();
        // The entity name is upper-cased before valueOf, so zombie selects ZOMBIE; an unknown name
        // makes valueOf throw IllegalArgumentException, and neither this spawn nor the command
        // mode runs.
        EntityType entityType = EntityType.valueOf(getConfigurationSection().getString("Mode.Spawn.Entity").toUpperCase());
        // A missing Amount reads as 0, and the loop below then spawns nothing.
        int amount = getConfigurationSection().getInt("Mode.Spawn.Amount");

        // Spawn at the player or at the block they are looking at
        Location location;
        // Any value other than player, ignoring case, spawns at the target block.
        if(getConfigurationSection().getString("Mode.Spawn.Location").equalsIgnoreCase("player")) {
            location = player.getLocation();
        } else {
            // With a null set, only air counts as transparent; the search reaches at most 100
            // blocks.
            Block block = player.getTargetBlock(null, 100);
            location = block.getLocation();
        }

        for(int index = 0; index < amount; index++)
            world.spawnEntity(location, entityType);
    }

    private void handleCommand(Player player, Location playerLocation) {
        List<String> commands = getConfigurationSection().getStringList("Mode.Command.Commands");

        for(String command : commands) {
            // Every %player% is replaced, so give %player% diamond 1 becomes give Player1 diamond
            // 1 for a player named Player1.
            String resolvedCommand = command.replace("%player%", player.getName());

            ConsoleCommandSender console = Bukkit.getConsoleSender();
            // Commands run as the console sender, in list order, regardless of the player's own
            // permissions.
            Bukkit.getServer().dispatchCommand(console, resolvedCommand);
        }
    }

}
