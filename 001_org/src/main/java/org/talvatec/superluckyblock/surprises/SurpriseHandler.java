/*
 * Runs the outcome of opening one lucky block. A surprise is drawn by weighted chance from the
 * lucky block's set, and the block is removed unless the lucky block opens by hand click. The
 * surprise then runs with particles, sound and an optional armor-stand animation, after which the
 * player's blocks-broken count in the profile cache rises by one. getRandomSurprise stores the set
 * and the chance total in fields before the pick reads them. handleLuckyBlock stores the location
 * and player in fields before spawnParticles, playSound and sendMessage read them, so those
 * helpers only work after that assignment.
 */
package org.talvatec.superluckyblock.surprises;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.ProfileCache;
import org.talvatec.superluckyblock.api.animations.Animation;
import org.talvatec.superluckyblock.api.enums.OpenMode;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.luckyblocks.Surprise;
import org.talvatec.superluckyblock.surprises.custom.CustomSurprise;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.ConsoleUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;
import org.talvatec.superluckyblock.utils.ParticleUtil;
import org.talvatec.superluckyblock.utils.SoundUtil;

public class SurpriseHandler {
    private final Luckyblock luckyBlock;
    /**
     * Sum of every surprise's chance, zero chances included. It is recomputed on each draw.
     */
    private double totalOfAllChances;
    private Set<Surprise> surprises;
    /**
     * Set by handleLuckyBlock just before the particles and sound. It stays null until the first
     * permitted draw with a player.
     */
    private Location blockLoc;
    private Player player;

    public SurpriseHandler(Luckyblock luckyBlock) {
        this.luckyBlock = luckyBlock;
    }

    public void handleLuckyBlock(Location location, Player player) {
        // Drawn before the block is touched. It is null when no surprise has a chance above zero.
        Surprise surprise = getRandomSurprise();
        Block block = location.getBlock();

        // Removal is skipped when the block is already air, as on the repeat call. It is also
        // skipped for CLICK_HAND lucky blocks, which stay in the world.
        boolean blockIsNotAir = !block.getType().equals(MaterialUtil.getMaterial("AIR"));

        if (blockIsNotAir && (!luckyBlock.getOpenMode().equals(OpenMode.CLICK_HAND)))
            block.setType(MaterialUtil.getMaterial("AIR")); // Remove Luckyblock from world

        // Without permission, a new surprise is drawn from the full set, as long as the set holds
        // one the player may get. By then the block is already air, so the repeat call leaves it
        // alone.
        if (surprise != null && playerHasSurprisePermission(surprise, player)) {
            // With a null player nothing runs and no count changes, though the block may already
            // have been removed.
            if (player != null) {
                this.blockLoc = location;
                this.player = player;
                spawnParticles();
                playSound();
                if (luckyBlock.getAnimation() != null) {
                    // An invisible stand without gravity or base plate carries the animation. The
                    // surprise runs at the stand's location, not the block's, inside the callback
                    // handed to start.
                    ArmorStand armorStand = (ArmorStand) block.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
                    Animation animation = luckyBlock.getAnimation();
                    armorStand.setVisible(false);
                    armorStand.setCanPickupItems(false);
                    armorStand.setArms(false);
                    armorStand.setBasePlate(false);
                    armorStand.setGravity(false);
                    // prepare is called before start, with the same stand.
                    animation.prepare(armorStand, luckyBlock);
                    animation.start(armorStand, location, () -> {
                        surprise.execute(player, armorStand.getLocation());
                        if (surprise.isMessageSet()) sendMessage(surprise);
                    });
                } else {
                    surprise.execute(player, location);
                    if (surprise.isMessageSet()) sendMessage(surprise);
                }
                // The count rises only when the player's profile is cached and its count is
                // loaded. Otherwise this opening is not counted.
                ProfileCache cache = ProfileCache.getInstance();
                cache.getProfileByPlayer(player)
                        .ifPresent(superLuckyProfile -> superLuckyProfile.getBlocksBroken()
                                .ifPresent(blocksBroken -> {
                                    superLuckyProfile.setBlocksBroken(blocksBroken + 1);
                                    cache.updateProfileInCache(superLuckyProfile);
                                }));
            }
        } else if (luckyBlock.getSurprises().stream().anyMatch(s -> s.getChance() > 0 && playerHasSurprisePermission(s, player))) {
            // Each repeat draws anew with the same arguments. How deep the recursion goes
            // therefore depends on how often unpermitted surprises come up.
            handleLuckyBlock(location, player);
        }
    }

    private void playSound() {
        // The sound name is checked on every play, and an invalid name only logs to the console.
        if (luckyBlock.isSoundEnabled()) {
            String soundName = luckyBlock.getSoundName();
            if (SoundUtil.isSoundValid(soundName)) {
                Sound sound = SoundUtil.getSound(soundName);
                // The sound is played through the world at the block location, so nearby players
                // hear it as well.
                player.getWorld().playSound(blockLoc, sound, luckyBlock.getSoundVolume(), luckyBlock.getSoundPitch());
            } else {
                ConsoleUtil.sendConsoleMessage("The sound " + soundName + " specified in " + luckyBlock.getFileName() + " is invalid.");
            }
        }
    }

    private void sendMessage(Surprise surprise) {
        String message = ChatUtil.colorText(surprise.getMessage());
        ChatUtil.sendMessage(player, message);
    }

    @SuppressWarnings("ConstantConditions")
    private void spawnParticles() {
        if (luckyBlock.isParticlesEnabled()) {
            String particleEffectName = luckyBlock.getParticleName();
            if (ParticleUtil.isParticleValid(particleEffectName)) {
                Particle particle = ParticleUtil.getParticle(particleEffectName);
                blockLoc.getWorld().spawnParticle(particle, blockLoc, luckyBlock.getParticleAmount());
            } else {
                ConsoleUtil.sendConsoleMessage("The effect " + particleEffectName + " specified in " + luckyBlock.getFileName() + " is invalid.");
            }
        }
    }

    /**
     * Only CustomSurprise instances carry a permission check. Every other surprise is allowed for
     * any player, including a null one.
     */
    private boolean playerHasSurprisePermission(Surprise surprise, Player player) {
        if (surprise instanceof CustomSurprise)
            return ((CustomSurprise) surprise).playerHasPermission(player);
        return true;
    }

    public Surprise getRandomSurprise() {
        // Re-reads the set on each draw, so surprises added since the last draw take part.
        surprises = luckyBlock.getSurprises();
        calculateTotalChances();
        return pickSurpriseByChance();
    }

    /**
     * Weighted pick: a random value up to floor(total) is compared against running sums in set
     * iteration order. With chances 2, 3 and 5 (total 10), a draw of 4.2 passes 2 and stops at 5,
     * picking the second. Surprises with zero chance are never picked, so null comes back when
     * no surprise has a chance above zero.
     */
    private Surprise pickSurpriseByChance() {
        double random;
        double total = 0;
        // Flooring drops the fraction of the total: chances 2.5 and 0.7 give a total of 3.2 and an
        // upper bound of 3.
        random = CalculationUtil.getRandomDouble(0, Math.floor(this.totalOfAllChances));
        for (Surprise surprise : surprises) {
            double chance = surprise.getChance();
            // Filter out 0 chance surprises
            if (chance > 0) {
                total += chance;
                // Using >= means a draw equal to a running sum picks the earlier surprise. With
                // chances 2, 3 and 5, a draw of exactly 2 picks the first.
                if (total >= random) return surprise;
            }
        }
        return null;
    }

    private void calculateTotalChances() {
        // Reset first, since the field still holds the previous draw's sum.
        this.totalOfAllChances = 0;
        for (Surprise surprise : surprises) {
            this.totalOfAllChances += surprise.getChance();
        }
    }
}
