// Stand-in for CraftBukkit's block state: a snapshot of a block's material, written back by update.
package stub.world;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class StubBlockState implements BlockState {
    private final StubBlock block;
    private Material type;

    public StubBlockState(StubBlock block, Material type) {
        this.block = block;
        this.type = type;
    }

    @Override
    public Block getBlock() {
        return block;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
    }

    @Override
    public World getWorld() {
        return block.getWorld();
    }

    @Override
    public int getX() {
        return block.getX();
    }

    @Override
    public int getY() {
        return block.getY();
    }

    @Override
    public int getZ() {
        return block.getZ();
    }

    @Override
    public Location getLocation() {
        return block.getLocation();
    }

    @Override
    public boolean update() {
        return update(false);
    }

    @Override
    public boolean update(boolean force) {
        return update(force, true);
    }

    /** Fails when the block's material changed meanwhile, unless forced; then writes the snapshot back. */
    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        if (block.getType() != type) {
            if (!force) {
                return false;
            }
            block.setType(type, applyPhysics);
        }
        apply();
        return true;
    }

    /** Writes the state's own data (owner, lines) back to the block. */
    protected void apply() {
    }

    /** The block data written to by apply: that of the block now. */
    protected StubWorld.BlockData currentData() {
        return ((StubWorld) block.getWorld()).dataAt(block.getX(), block.getY(), block.getZ());
    }
}
