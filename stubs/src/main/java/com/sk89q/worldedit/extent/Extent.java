// Stand-in for WorldEdit's Extent: something blocks can be pasted into (the stand-in's EditSession).
package com.sk89q.worldedit.extent;

public interface Extent {
}
