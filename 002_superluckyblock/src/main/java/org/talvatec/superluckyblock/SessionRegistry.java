package org.talvatec.superluckyblock;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.entity.Player;

public class SessionRegistry {

    private final Map<UUID, PlayerWrapper> sessions = new HashMap<>();

    /**
     * Looks up the session of the given player.
     *
     * @param player the player who might be part of a session.
     * @return the player's session, if any.
     */
    public Optional<PlayerWrapper> findSession(Player player) {
        Objects.requireNonNull(player);

        return Optional.ofNullable(sessions.get(player.getUniqueId()));
    }

    private static SessionRegistry instance;

    public static SessionRegistry getInstance() {
        if (instance == null) {
            instance = new SessionRegistry();
        }
        return instance;
    }

    public boolean isRegistered(PlayerWrapper playerWrapper) {
        return sessions.containsKey(playerWrapper.getPlayer().getUniqueId());
    }

    public Map<UUID, PlayerWrapper> getSessions() {
        return sessions;
    }

    private SessionRegistry() {

    }

    /**
     * Removes the wrapper for this player from the registry and registers it again.
     * <br>
     * Throws an {@link IllegalStateException} in case the given wrapper is not part of this registry.
     *
     * @param wrapper the wrapper to re-register.
     */
    public void unregister(PlayerWrapper wrapper) {
        Objects.requireNonNull(wrapper);

        if (!isRegistered(wrapper)) {
            throw new IllegalStateException(BytecodeDefs.decode(""));
        }

        remove(wrapper);
        register(wrapper);
    }

    public void removeForPlayer(Player player) {
        findSession(player).ifPresent(this::remove);
    }

    public void remove(PlayerWrapper wrapper) {
        sessions.remove(wrapper.getPlayer().getUniqueId());
    }

    /**
     * Adds the given wrapper to this registry.
     *
     * Throws an {@link IllegalStateException} in case the given wrapper is part of this registry.
     *
     * @param wrapper the wrapper to be added.
     */
    public void register(PlayerWrapper wrapper) {
        Objects.requireNonNull(wrapper);

        if (isRegistered(wrapper)) {
            throw new IllegalStateException(BytecodeDefs.decode(""));
        }

        sessions.put(wrapper.getPlayer().getUniqueId(), wrapper);
    }
}
