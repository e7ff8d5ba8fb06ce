// Stand-in for WorldEdit's Clipboard: blocks read from a schematic, as offsets from the paste origin.
package com.sk89q.worldedit.extent.clipboard;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;

public interface Clipboard extends Extent, Iterable<BlockVector3> {
}
