// Stand-in for CraftBukkit's chest state: its block inventory is the chest's live 27-slot inventory.
package stub.world;

import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;

public class StubChest extends StubBlockState implements Chest {
    private final StubWorld.BlockData data;

    StubChest(StubBlock block, StubWorld.BlockData data) {
        super(block, data.type);
        this.data = data;
    }

    @Override
    public Inventory getBlockInventory() {
        return data.inventory;
    }

    @Override
    public Inventory getInventory() {
        return data.inventory;
    }
}
