// Stand-in for WorldEdit's BlockVector3: whole-number block coordinates.
package com.sk89q.worldedit.math;

/**
 * Holds only part of WorldEdit's BlockVector3; there is no at(int, int, int), subtract or other
 * arithmetic besides add.
 */
public final class BlockVector3 {
    private final int x;
    private final int y;
    private final int z;

    private BlockVector3(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The block holding the point (each coordinate floored). */
    public static BlockVector3 at(double x, double y, double z) {
        return new BlockVector3((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockVector3 add(BlockVector3 other) {
        return new BlockVector3(x + other.x, y + other.y, z + other.z);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockVector3)) {
            return false;
        }
        BlockVector3 other = (BlockVector3) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }
}
