// Stand-in for WorldEdit's EditSessionFactory: makes edit sessions on a stand-in world.
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.World;

public class EditSessionFactory {

    /** A session that may change at most maxBlocks blocks (-1 for no limit). */
    public EditSession getEditSession(World world, int maxBlocks) {
        return new EditSession(world, maxBlocks);
    }
}
