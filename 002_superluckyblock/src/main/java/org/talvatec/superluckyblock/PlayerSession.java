/*
 * Interface for a per-player session with start, pause, stop and reset operations, optional start
 * and stop times, a state, indexed slot access and iteration. ALLOW_HANDLER is a ResultHandler
 * that always sets the event's result to ALLOW.
 */
package org.talvatec.superluckyblock;

import java.util.Optional;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public interface PlayerSession extends Iterable
{

    void start(Player player) throws IllegalStateException;

    boolean isActive(Player player);

    void stop(Player player) throws IllegalStateException;

    void pause(Player player);

    void reset();

    void setLevel(int i);

    Optional getStartTime();

    Optional getStopTime();

    SessionState getState();

    Optional findTarget();

    Slot getEntry(int index);

    boolean isFinished();

    void setHandler(ResultHandler handler);

    void addListener(SessionListener listener);

    ResultHandler ALLOW_HANDLER = (self, event) -> event.setResult(Event.Result.ALLOW);

    Slot getRange(int start, int count);
}
