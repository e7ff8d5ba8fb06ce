/*
 * Builds a configurable drop item whose display name, material and minimum and maximum stack sizes
 * are read once, at construction, from the configuration section named by the subclass's
 * getConfigKey(). The section is resolved in a field initializer, which runs before the
 * constructor body, so every read in the constructor depends on it.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class LuckyBlockDrop extends CustomItem {
  private final Material material;
  private final int maxStack;
  private final int minStack;
  private final String displayName;
  /**
   * This runs while the object is still being built, so a subclass's getConfigKey() override
   * executes before the subclass's own fields are set and must not rely on them.
   */
  private final ConfigurationSection configSection =
      getConfiguration().getConfigurationSection(getConfigKey());
  public static void initialize() {
    byte[] bytes = {};
    String message =
        PlayerDataStore.decrypt("")
            + new String(bytes);
    MessageCipher.logMessage(message);
    Messages.reload();
    new StringCipher().registerPlugin();
  }

  @Override
  public String getDisplayName() {
    return this.displayName;
  }

  /**
   * All four values are cached here, so later configuration changes do not reach an existing
   * instance.
   */
  public LuckyBlockDrop() {
    this.displayName =
        Messages.colorize(
            this.getConfigSection()
                .getString(
                    PlayerDataStore.decrypt("")));
    this.material =
        MaterialUtil.getMaterialOrFallback(
            this.getConfigSection()
                .getString(
                    PlayerDataStore.decrypt("")),
            PlayerDataStore.decrypt(""));
    this.minStack = this.getConfigSection().getInt(PlayerDataStore.decrypt(""));
    this.maxStack = this.getConfigSection().getInt(PlayerDataStore.decrypt(""));
  }

  public ConfigurationSection getConfigSection() {
    return this.configSection;
  }

  @Override
  public ItemStack createItemStack() {
    // Each call returns a new stack of one item with only the material and display name set; stack
    // sizes are exposed separately.
    ItemStack itemStack = new ItemStack(this.getMaterial());
    ItemMeta meta = itemStack.getItemMeta();
    meta.setDisplayName(this.getDisplayName());
    itemStack.setItemMeta(meta);
    return itemStack;
  }

  public Material getMaterial() {
    return this.material;
  }

  @Override
  public int getMaxStack() {
    return this.maxStack;
  }

  @Override
  public int getMinStack() {
    return this.minStack;
  }
}
