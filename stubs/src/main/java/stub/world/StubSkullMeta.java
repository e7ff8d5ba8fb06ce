// Stand-in for CraftBukkit's skull meta: a head's owner, kept by name or, as in CraftBukkit, in a field named profile.
package stub.world;

import java.util.Objects;

import org.bukkit.inventory.meta.SkullMeta;

@SuppressWarnings("deprecation")
public class StubSkullMeta extends StubItemMeta implements SkullMeta {
    private String owner;
    /** A game profile set from outside (by reflection, as plug-ins do on CraftBukkit); its getName() is the owner. */
    private Object profile;

    @Override
    public String getOwner() {
        if (profile != null) {
            return profileName(profile);
        }
        return owner;
    }

    @Override
    public boolean hasOwner() {
        return getOwner() != null;
    }

    @Override
    public boolean setOwner(String name) {
        if (name != null && name.length() > 16) {
            return false;
        }
        this.owner = name;
        this.profile = null;
        return true;
    }

    void copyOwner(StubSkullMeta other) {
        this.owner = other.owner;
        this.profile = other.profile;
    }

    /** The value of the profile's getName(), or null if it has none. */
    static String profileName(Object profile) {
        try {
            Object name = profile.getClass().getMethod("getName").invoke(profile);
            return name == null ? null : name.toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public StubSkullMeta clone() {
        return (StubSkullMeta) super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(getOwner(), ((StubSkullMeta) obj).getOwner())
                && Objects.equals(profile, ((StubSkullMeta) obj).profile);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(getOwner());
    }

    @Override
    public String toString() {
        return "SKULL_META{owner=" + getOwner() + ", " + super.toString() + "}";
    }
}
