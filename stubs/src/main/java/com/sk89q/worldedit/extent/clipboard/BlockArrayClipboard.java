// Stand-in for WorldEdit's BlockArrayClipboard: the blocks of a plain-text schematic, kept in memory in file order.
package com.sk89q.worldedit.extent.clipboard;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sk89q.worldedit.math.BlockVector3;

import org.bukkit.Material;

public class BlockArrayClipboard implements Clipboard {
    private final String name;
    private final Map<BlockVector3, Material> blocks = new LinkedHashMap<>();

    /** name: what the clipboard was read from (the schematic's file name). */
    public BlockArrayClipboard(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBlock(BlockVector3 offset, Material material) {
        blocks.put(offset, material);
    }

    /** The material at an offset, or null when the clipboard has nothing there. */
    public Material getMaterial(BlockVector3 offset) {
        return blocks.get(offset);
    }

    @Override
    public Iterator<BlockVector3> iterator() {
        return blocks.keySet().iterator();
    }
}
