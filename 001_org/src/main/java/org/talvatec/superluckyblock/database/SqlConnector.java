/*
 * Builds one HikariCP connection pool for the whole process in the static initializer, when the
 * class is first used, from the settings config. A mode of "mysql", in any letter case, connects
 * to the configured server with its credentials and pool size. Any other mode, including a missing
 * one, opens a SQLite file in the plugin data folder. getConnection lends out pooled connections,
 * and callers must close them to return them.
 */
package org.talvatec.superluckyblock.database;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;
import org.jetbrains.annotations.Nullable;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.lib.hikaricp.HikariConfig;
import org.talvatec.superluckyblock.lib.hikaricp.HikariDataSource;

public class SqlConnector
{
    /**
     * Static fields initialize in textual order, so config and hcConfig are set before the static
     * block reads them. The settings must already be loaded when SqlConnector is first touched.
     */
    private static final FileConfiguration config = ConfigCache.getInstance().getSettingsConfig();
    private static final HikariConfig hcConfig = new HikariConfig();
    private static final HikariDataSource ds;

    @Nullable
    public static Connection getConnection()
    {
        // Stays null, and is returned as null, when the pool cannot supply a connection.
        Connection con = null;
        try
        {
            con = ds.getConnection();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return con;
    }

    static
    {
        // A missing mode is null, and "mysql".equalsIgnoreCase(null) is false, so it takes the
        // SQLite branch.
        String mode = config.getString("Settings.Database.Mode");
        String host = config.getString("Settings.Database.Connection.Host");
        int port = config.getInt("Settings.Database.Connection.Port");
        String database = config.getString("Settings.Database.Connection.Database");

        // Set connection string
        if ("mysql".equalsIgnoreCase(mode))
        {
            hcConfig.setJdbcUrl("jdbc:mysql://" + host + ":" + port + "/" + database);
            hcConfig.setUsername(config.getString("Settings.Database.Connection.Username"));
            hcConfig.setPassword(config.getString("Settings.Database.Connection.Password"));
            hcConfig.setMaximumPoolSize(config.getInt("Settings.Database.Connection.PoolSize"));
        }
        else
        {
            String path = SuperLuckyBlock.getInstance().getDataFolder().getAbsolutePath()
                    + File.separator + "SuperLuckyBlock.db";
            hcConfig.setJdbcUrl("jdbc:sqlite:" + path);
            // With one pooled connection, SQLite access is serialized, and a second borrower waits
            // up to the connection timeout.
            hcConfig.setMaximumPoolSize(1);
        }

        // Set other settings
        hcConfig.addDataSourceProperty("cachePrepStmts", "true");
        hcConfig.addDataSourceProperty("prepStmtCacheSize", "250");
        hcConfig.addDataSourceProperty("prepStmtCacheSqlLimit", "2048");
        // 10000 ms, so getConnection waits at most 10 seconds before failing.
        hcConfig.setConnectionTimeout(10000L);
        hcConfig.setAutoCommit(true);

        // Initialize
        ds = new HikariDataSource(hcConfig);
    }
}
