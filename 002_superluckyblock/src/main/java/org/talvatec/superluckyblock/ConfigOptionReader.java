package org.talvatec.superluckyblock;

import java.util.List;

import org.bukkit.event.Listener;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;

public abstract class ConfigOptionReader implements Listener {

   // Base class for config-backed Bukkit listeners. Subclasses provide the config key through getConfigKey(), which is used to
   // build the paths for the enabled check, string reads, and string list reads.
   public boolean isEnabled(Luckyblock luckyblock) {
      return luckyblock.getConfig().getBoolean(TextDecoder.decode("") + this.getConfigKey() + TextDecoder.decode(""));
   }

   public String getConfigString(Luckyblock luckyblock) {
      return luckyblock.getConfig().getString(TextDecoder.decode("") + this.getConfigKey() + TextDecoder.decode(""));
   }

   public List getConfigStringList(Luckyblock luckyblock) {
      return luckyblock.getConfig().getStringList(TextDecoder.decode("") + this.getConfigKey() + TextDecoder.decode(""));
   }

   public abstract String getConfigKey();
}
