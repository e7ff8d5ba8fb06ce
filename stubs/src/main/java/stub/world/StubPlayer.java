// Stand-in for CraftBukkit's player: a named player with inventory, game mode, permissions and open view; messages print as "[to NAME] text".
package stub.world;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

import stub.Out;

public class StubPlayer extends StubLivingEntity implements Player {
    private final String name;
    private final StubPlayerInventory inventory;
    private final StubInventoryView ownView;
    private InventoryView openView;
    private GameMode gameMode = GameMode.SURVIVAL;
    private String displayName;
    private boolean online = true;

    /** A player in "world" at 0.5 64 0.5, in survival, not op, with full health; the UUID is the offline-mode one. */
    public StubPlayer(String name) {
        super(StubWorld.get("world"), new Location(StubWorld.get("world"), 0.5, 64, 0.5), EntityType.PLAYER,
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), 1.62);
        this.name = name;
        this.displayName = name;
        this.inventory = new StubPlayerInventory(this);
        this.ownView = new StubInventoryView(this, new StubInventory(this, 5, "Crafting"), inventory, "Crafting");
        setCanPickupItems(true);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name == null ? this.name : name;
    }

    @Override
    public void sendMessage(String message) {
        Out.line("[to " + name + "] " + stub.server.Text.strip(message));
    }

    /** Prints "sound SOUND at WORLD X Y Z to NAME" (a sound only this player hears). */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        if (location == null || sound == null) {
            return;
        }
        Out.line("sound " + sound.name() + " at " + StubWorld.where(location) + " to " + name);
    }

    @Override
    public void stopSound(Sound sound) {
    }

    @Override
    public void updateInventory() {
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    /** Sets a permission node explicitly; it then wins over operator status. */
    public void setPermission(String node, boolean value) {
        super.setPermission(node, value);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public EntityEquipment getEquipment() {
        return inventory;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        if (mode == null) {
            throw new IllegalArgumentException("Mode cannot be null");
        }
        this.gameMode = mode;
    }

    /** Closes what is open, then opens the inventory over the player's own. */
    @Override
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        String title = top instanceof StubInventory ? ((StubInventory) top).getTitle() : "Chest";
        StubInventoryView view = new StubInventoryView(this, top, inventory, title);
        if (top instanceof StubInventory) {
            ((StubInventory) top).addViewer(this);
        }
        openView = view;
        return view;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView == null ? ownView : openView;
    }

    /** Fires InventoryCloseEvent for the open view (when a server is running), then closes it. */
    @Override
    public void closeInventory() {
        InventoryView view = openView;
        if (view == null) {
            return;
        }
        if (Bukkit.getServer() != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        }
        if (view.getTopInventory() instanceof StubInventory) {
            ((StubInventory) view.getTopInventory()).removeViewer(this);
        }
        if (openView == view) {
            openView = null;
        }
    }

    /** For the console's "inv NAME": "held slot N", one line per filled slot, and the open view's title if any. */
    public List<String> describeInventory() {
        List<String> lines = new ArrayList<>(inventory.describe());
        if (openView != null) {
            lines.add("open view: " + openView.getTitle());
        }
        return lines;
    }

    /** Players are the same when their UUIDs are. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Player && getUniqueId().equals(((Player) obj).getUniqueId());
    }

    @Override
    public int hashCode() {
        return getUniqueId().hashCode();
    }

    @Override
    public String toString() {
        return "StubPlayer{name=" + name + "}";
    }
}
