// Stand-in for WorldEdit's EditSession: buffers block changes and sets them in the stand-in world when closed.
package com.sk89q.worldedit;

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;

import org.bukkit.Material;

import stub.Out;

public class EditSession implements Extent, AutoCloseable {
    private final World world;
    private final int maxBlocks;
    private final List<BlockVector3> positions = new ArrayList<>();
    private final List<Material> materials = new ArrayList<>();
    private String source = "blocks";
    private BlockVector3 origin;

    public EditSession(World world, int maxBlocks) {
        this.world = world;
        this.maxBlocks = maxBlocks;
    }

    /** Buffers one block change; throws when the session's limit is reached. */
    public boolean setBlock(BlockVector3 position, Material material) throws MaxChangedBlocksException {
        if (maxBlocks >= 0 && positions.size() >= maxBlocks) {
            throw new MaxChangedBlocksException(maxBlocks);
        }
        positions.add(position);
        materials.add(material);
        return true;
    }

    /** Stand-in: names what is being pasted, for the printed `paste` line. */
    public void setPasteSource(String source, BlockVector3 origin) {
        this.source = source;
        this.origin = origin;
    }

    /** Sets the buffered blocks in the world, after one `paste FILE N blocks at world X Y Z` line. */
    public void flushSession() {
        if (positions.isEmpty() && origin == null) {
            return;
        }
        org.bukkit.World target = ((BukkitWorld) world).getWorld();
        if (origin != null) {
            Out.line("paste " + source + " " + positions.size() + " blocks at " + target.getName() + " "
                    + origin.getX() + " " + origin.getY() + " " + origin.getZ());
        }
        for (int i = 0; i < positions.size(); i++) {
            BlockVector3 p = positions.get(i);
            target.getBlockAt(p.getX(), p.getY(), p.getZ()).setType(materials.get(i));
        }
        positions.clear();
        materials.clear();
        origin = null;
    }

    @Override
    public void close() {
        flushSession();
    }
}
