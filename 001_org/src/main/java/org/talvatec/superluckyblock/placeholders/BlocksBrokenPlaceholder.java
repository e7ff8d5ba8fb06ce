/*
 * Registers a PlaceholderAPI expansion under the identifier superluckyblock. It reports how many
 * lucky blocks a player has broken, read from the profile cache.
 */
package org.talvatec.superluckyblock.placeholders;

import java.util.Optional;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.ProfileCache;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.SuperLuckyProfile;

public class BlocksBrokenPlaceholder extends PlaceholderExpansion {

    @Override
    public boolean persist() {
        // Keeps the expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public String getAuthor() {
        // Returns the author list in its toString form, for example "[A, B]".
        return SuperLuckyBlock.getInstance().getDescription().getAuthors().toString();
    }

    @Override
    public String getIdentifier() {
        return "superluckyblock";
    }

    @Override
    public String getVersion() {
        return SuperLuckyBlock.getInstance().getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        // Requests without a player get an empty string.
        if (player == null) return "";
        Optional<SuperLuckyProfile> optionalProfile;
        // Only blocks_broken is handled. Other identifiers fall through to null, which
        // PlaceholderAPI treats as an unknown placeholder.
        if (identifier.equals("blocks_broken")) {
            optionalProfile = ProfileCache.getInstance().getProfileByPlayer(player);
            if (optionalProfile.isPresent()) {
                Optional<Integer> optionalBlocksBroken = optionalProfile.get().getBlocksBroken();
                // An empty count means the profile is in the cache but its data has not been
                // loaded yet.
                if (optionalBlocksBroken.isPresent()) return String.valueOf(optionalBlocksBroken.get());
                else return "Loading profile...";
            } else {
                return "Player not in cache.";
            }
        }
        return null;
    }
}
