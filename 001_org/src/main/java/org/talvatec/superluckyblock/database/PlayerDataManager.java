/*
 * Reads and writes one player's row in the superluckyblock_players table, keyed by the string form
 * of the UUID given at construction. The two reads return CompletableFutures run through
 * supplyAsync, while the insert and saveBlocksBroken run as Bukkit async tasks;
 * saveBlocksBrokenSync runs on the caller's thread. Each operation borrows a pooled connection
 * from SqlConnector and closes it through try-with-resources, which returns it to the pool. A
 * successful insert also adds a profile for the player to ProfileCache.
 */
package org.talvatec.superluckyblock.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Bukkit;
import org.talvatec.superluckyblock.ProfileCache;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.SuperLuckyProfile;

public class PlayerDataManager
{
    private final UUID uuid;

    public PlayerDataManager(UUID uuid)
    {
        this.uuid = uuid;
    }

    /**
     * Checks if the player is in the database.
     * @return true if the player is in the database.
     */
    public CompletableFuture<Boolean> isPlayerInDatabase()
    {
        // supplyAsync with no executor runs on the ForkJoinPool common pool, not on a Bukkit
        // scheduler thread.
        return CompletableFuture.supplyAsync(() ->
        {
            try (Connection con = SqlConnector.getConnection())
            {
                try (PreparedStatement ps =
                     con.prepareStatement("SELECT * FROM superluckyblock_players WHERE uuid=?"))
                {
                    ps.setString(1, String.valueOf(uuid));

                    try (ResultSet result = ps.executeQuery())
                    {
                        // Any matching row means present; the selected columns are never read.
                        return result.next();
                    }
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                // An SQL failure also yields false, so callers cannot tell an error from an absent
                // player.
                return false;
            }
        });
    }

    /**
     * Adds the player to the database.
     */
    public void addPlayerToDatabase()
    {
        // Nothing is returned, so a caller cannot wait for the insert to finish.
        Bukkit.getScheduler().runTaskAsynchronously(SuperLuckyBlock.getInstance(), () ->
        {
            try (Connection con = SqlConnector.getConnection())
            {
                try (PreparedStatement ps =
                     con.prepareStatement("INSERT INTO superluckyblock_players VALUES (?, ?)"))
                {
                    ProfileCache profileCache = ProfileCache.getInstance();

                    // The INSERT has no column list, so the values bind by table position: the
                    // UUID string first, then the starting blocks_broken count of 0.
                    ps.setString(1, String.valueOf(uuid));
                    ps.setInt(2, 0);
                    ps.executeUpdate();

                    // Reached only after executeUpdate succeeds; an SQLException skips caching.
                    // Bukkit.getPlayer returns null for an offline player.
                    profileCache.addProfileToCache(new SuperLuckyProfile(Bukkit.getPlayer(uuid)));
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        });
    }

    /**
     * Gets the amount of blocks broken by the player from the database.
     * @return the amount of blocks broken by the player.
     */
    public CompletableFuture<Integer> getBlocksBroken()
    {
        return CompletableFuture.supplyAsync(() ->
        {
            // Stays 0 when an SQLException is caught.
            int blocksBroken = 0;

            try (Connection con = SqlConnector.getConnection())
            {
                try (PreparedStatement ps =
                     con.prepareStatement("SELECT blocks_broken FROM superluckyblock_players WHERE uuid=?"))
                {
                    ps.setString(1, String.valueOf(uuid));

                    try (ResultSet result = ps.executeQuery())
                    {
                        if (result.next())
                        {
                            blocksBroken = result.getInt("blocks_broken");
                        }
                        else
                        {
                            // This exception is not an SQLException, so the catch below misses it
                            // and the future completes exceptionally instead of yielding 0.
                            throw new IllegalArgumentException("The provided UUID does not exist in the database.");
                        }
                    }
                }
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }

            // 0 on an SQL error is indistinguishable from a player who has broken no blocks.
            return blocksBroken;
        });
    }

    /**
     * Asynchronously saves the blocks broken to the database.
     */
    public void saveBlocksBroken(int blocksBroken)
    {
        Bukkit.getScheduler().runTaskAsynchronously(SuperLuckyBlock.getInstance(), () ->
        {
            saveBlocksBrokenSync(blocksBroken);
        });
    }

    /**
     * Synchronously saves the blocks broken to the database.
     */
    public void saveBlocksBrokenSync(int blocksBroken)
    {
        // Blocks the calling thread until the UPDATE completes.
        try (Connection con = SqlConnector.getConnection())
        {
            try (PreparedStatement ps =
                 con.prepareStatement("UPDATE superluckyblock_players SET blocks_broken=? WHERE uuid=?"))
            {
                ps.setInt(1, blocksBroken);
                // uuid.toString() gives the same text as String.valueOf(uuid) used by the other
                // queries, so the keys match.
                ps.setString(2, uuid.toString());
                // If no row has this UUID, zero rows change and no error is raised.
                ps.executeUpdate();
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }
}
