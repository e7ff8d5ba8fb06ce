// Stand-in for CraftBukkit's skull state: a head block's owner, written back by update.
package stub.world;

import org.bukkit.block.Skull;

@SuppressWarnings("deprecation")
public class StubSkull extends StubBlockState implements Skull {
    private String owner;

    StubSkull(StubBlock block, StubWorld.BlockData data) {
        super(block, data.type);
        this.owner = data.skullOwner;
    }

    @Override
    public boolean hasOwner() {
        return owner != null;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    /** Returns false for null or a name longer than 16 characters. */
    @Override
    public boolean setOwner(String name) {
        if (name == null || name.length() > 16) {
            return false;
        }
        this.owner = name;
        return true;
    }

    @Override
    protected void apply() {
        StubWorld.BlockData data = currentData();
        if (data != null && StubWorld.isHead(data.type)) {
            data.skullOwner = owner;
        }
    }
}
