/*
 * Base for surprises whose settings come from one luckyblock's config, with each subclass
 * supplying getConfigPath() as the key prefix. The constructor takes two configs from the
 * ConfigCache singleton. The one with defaults serves name, chance and subclass settings. The one
 * without defaults lets isMessageSet report only a message that the luckyblock's own config
 * defines.
 */
package org.talvatec.superluckyblock.surprises.premade;

import org.talvatec.superluckyblock.api.luckyblocks.Surprise;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.configs.LuckyblockConfig;

public abstract class SurpriseImpl implements Surprise
{
    private final String luckyblockName;
    private final LuckyblockConfig luckyblockConfig;
    /**
     * Kept separate from luckyblockConfig so that a default value does not make a missing key look
     * set.
     */
    private final LuckyblockConfig luckyblockConfigNoDefaults;

    public SurpriseImpl(String luckyblockName)
    {
        ConfigCache instance = ConfigCache.getInstance();
        this.luckyblockConfig = instance.getLuckyBlockConfig(luckyblockName);
        this.luckyblockConfigNoDefaults = instance.getLuckyBlockConfigNoDefaults(luckyblockName);
        this.luckyblockName = luckyblockName;
    }

    protected LuckyblockConfig getLuckyBlockConfig()
    {
        return luckyblockConfig;
    }

    /**
     * Unlike the stored field, this asks ConfigCache again on each call, so it reflects whatever
     * the cache holds at that moment.
     */
    protected LuckyblockConfig getLuckyblockConfigNoDefaults()
    {
        return ConfigCache.getInstance().getLuckyBlockConfigNoDefaults(luckyblockName);
    }

    @Override
    public String getName()
    {
        return luckyblockConfig.getString(getConfigPath() + ".Name");
    }

    @Override
    public double getChance()
    {
        return luckyblockConfig.getDouble(getConfigPath() + ".Chance");
    }

    @Override
    public boolean isMessageSet()
    {
        return luckyblockConfigNoDefaults.isSet(getConfigPath() + ".Message");
    }

    @Override
    public String getMessage()
    {
        return luckyblockConfigNoDefaults.getString(getConfigPath() + ".Message");
    }
}
