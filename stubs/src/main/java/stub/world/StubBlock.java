// Stand-in for CraftBukkit's block: a position in a stand-in world; reads and writes the world's block map.
package stub.world;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StubBlock implements Block {
    private final StubWorld world;
    private final int x;
    private final int y;
    private final int z;

    public StubBlock(StubWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return world.typeAt(x, y, z);
    }

    /** Sets the block (air removes it) and prints "block MATERIAL at WORLD X Y Z". */
    @Override
    public void setType(Material type) {
        setType(type, true);
    }

    @Override
    public void setType(Material type, boolean applyPhysics) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        world.setTypeAt(x, y, z, type);
    }

    /**
     * Places an item as this block, the way a player's placing does: the block takes the item's material and
     * a head keeps the owner of the item's meta (however long its name).
     */
    @SuppressWarnings("deprecation")
    public void place(ItemStack item) {
        setType(item.getType());
        ItemMeta meta = item.getItemMeta();
        if (meta instanceof SkullMeta && StubWorld.isHead(item.getType())) {
            world.dataAt(x, y, z).skullOwner = ((SkullMeta) meta).getOwner();
        }
    }

    @Override
    public BlockState getState() {
        Material type = getType();
        StubWorld.BlockData data = world.dataAt(x, y, z);
        if (StubWorld.isHead(type)) {
            return new StubSkull(this, data);
        }
        if (StubWorld.isSign(type)) {
            return new StubSign(this, data);
        }
        if (type == Material.CHEST) {
            return new StubChest(this, data);
        }
        return new StubBlockState(this, type);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StubBlock)) {
            return false;
        }
        StubBlock other = (StubBlock) obj;
        return world == other.world && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }

    @Override
    public String toString() {
        return "StubBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + "}";
    }
}
