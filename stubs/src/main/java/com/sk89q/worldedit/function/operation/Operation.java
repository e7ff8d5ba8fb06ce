// Stand-in for WorldEdit's Operation: a step of work (a paste) that runs when resumed.
package com.sk89q.worldedit.function.operation;

import com.sk89q.worldedit.WorldEditException;

public interface Operation {
    /** Does the work; returns the next operation or null when done. */
    Operation resume(RunContext run) throws WorldEditException;

    void cancel();
}
