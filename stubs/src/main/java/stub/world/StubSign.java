// Stand-in for CraftBukkit's sign state: a sign's four lines, written back by update.
package stub.world;

import org.bukkit.block.Sign;

public class StubSign extends StubBlockState implements Sign {
    private final String[] lines;

    StubSign(StubBlock block, StubWorld.BlockData data) {
        super(block, data.type);
        this.lines = data.signLines.clone();
    }

    @Override
    public String[] getLines() {
        return lines.clone();
    }

    @Override
    public String getLine(int index) {
        return lines[index];
    }

    @Override
    public void setLine(int index, String line) {
        lines[index] = line;
    }

    @Override
    protected void apply() {
        StubWorld.BlockData data = currentData();
        if (data != null && StubWorld.isSign(data.type)) {
            for (int i = 0; i < 4; i++) {
                data.signLines[i] = lines[i] == null ? "" : lines[i];
            }
        }
    }
}
