package org.talvatec.superluckyblock.utils;

import org.bukkit.Particle;
import org.talvatec.superluckyblock.lib.xmaterial.XMaterial;
import org.talvatec.superluckyblock.lib.xmaterial.particles.XParticle;

/**
 * Utility for retrieving particle information
 */
public class ParticleUtil {

    private ParticleUtil() {}
    /**
     * Computed once at class load and reused on every call.
     */
    private static final boolean SUPPORTS_113 = XMaterial.supports(13);

    /**
     * Checks if an particle name is a valid minecraft particle
     */
    public static boolean isParticleValid(String particle) {
        // Upper-cased as in getParticle, so a lower-case name passes here too.
        if (SUPPORTS_113) {
            try {
                Particle.valueOf(particle.toUpperCase());
            } catch (IllegalArgumentException ex) {
                return false;
            }
            return true;
        }
        return XParticle.getParticle(particle) != null;
    }

    /**
     * Gets the particle from the particle name argument
     */
    public static Particle getParticle(String particle) {
        String finalParticle = particle.toUpperCase();
        if (SUPPORTS_113) {
            // On 1.13+ an unknown name throws IllegalArgumentException. Only legacy servers fall
            // back to FLAME.
            return Particle.valueOf(finalParticle);
        }
        if (XParticle.getParticle(finalParticle) != null) {
            return XParticle.getParticle(finalParticle);
        }
        return Particle.FLAME;
    }
}
