package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class HealingParticleEffect extends LuckyBlockDrop {
   private final double healAmount;
   private final Particle particle;

   // Reads the configured particle and heal amount. Healing adds to the player's current health, capped at 20.0, and then
   // spawns 50 particles at the player's location.
   public HealingParticleEffect() {
      this.particle = ParticleUtil.parseParticle(PlayerDataStore.decrypt(""));
      this.healAmount = this.getConfigSection().getDouble(PlayerDataStore.decrypt(""));
   }

   @Override
   public String getName() {
      return PlayerDataStore.decrypt("");
   }

   @Override
   public void heal(Player player, Location location) {
      double health = player.getHealth() + this.healAmount;
      if (health > 20.0D) {
         health = 20.0D;
      }

      player.setHealth(health);
      player.getWorld().spawnParticle(this.particle, player.getLocation(), 50);
   }

   public static void validate() {
      // Reloads when the parsed value is zero or cannot be parsed.
      try {
         long euid$ = Long.parseLong(LuckyblockShop.empty());
         if (euid$ == 0L) {
            ItemDropEffect.reload();
         }
      } catch (Exception e) {
         ItemDropEffect.reload();
      }
   }
}
