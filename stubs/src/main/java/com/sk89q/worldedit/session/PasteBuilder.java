// Stand-in for WorldEdit's PasteBuilder: builds the operation that copies a clipboard into an edit session at a spot.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.WorldEditException;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.extent.clipboard.BlockArrayClipboard;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.function.operation.RunContext;
import com.sk89q.worldedit.math.BlockVector3;

import org.bukkit.Material;

public class PasteBuilder {
    private final ClipboardHolder holder;
    private final Extent targetExtent;
    private BlockVector3 to = BlockVector3.at(0, 0, 0);
    private boolean ignoreAirBlocks;

    PasteBuilder(ClipboardHolder holder, Extent targetExtent) {
        this.holder = holder;
        this.targetExtent = targetExtent;
    }

    public PasteBuilder to(BlockVector3 to) {
        this.to = to;
        return this;
    }

    public PasteBuilder ignoreAirBlocks(boolean ignoreAirBlocks) {
        this.ignoreAirBlocks = ignoreAirBlocks;
        return this;
    }

    /** The paste: each clipboard block at origin + offset, air left out when asked. */
    public Operation build() {
        BlockVector3 origin = to;
        boolean skipAir = ignoreAirBlocks;
        // These casts make the paste fail with a ClassCastException unless the clipboard is this
        // stub's BlockArrayClipboard and the target is its EditSession; WorldEdit's PasteBuilder
        // accepts any Clipboard and target Extent.
        BlockArrayClipboard clipboard = (BlockArrayClipboard) holder.getClipboard();
        EditSession session = (EditSession) targetExtent;
        return new Operation() {
            @Override
            public Operation resume(RunContext run) throws WorldEditException {
                session.setPasteSource(clipboard.getName(), origin);
                for (BlockVector3 offset : clipboard) {
                    Material material = clipboard.getMaterial(offset);
                    if (skipAir && isAir(material)) {
                        continue;
                    }
                    session.setBlock(origin.add(offset), material);
                }
                return null;
            }

            @Override
            public void cancel() {
            }
        };
    }

    private static boolean isAir(Material material) {
        return material.name().equals("AIR") || material.name().endsWith("_AIR");
    }
}
