// Stand-in for the Bukkit API's MaterialData (deprecated since 1.13): a material with a legacy data byte.
package org.bukkit.material;

import org.bukkit.Material;

@Deprecated
public class MaterialData implements Cloneable {
    private final Material type;
    private byte data;

    public MaterialData(Material type) {
        this(type, (byte) 0);
    }

    @Deprecated
    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public Material getItemType() {
        return type;
    }

    @Deprecated
    public byte getData() {
        return data;
    }

    @Deprecated
    public void setData(byte data) {
        this.data = data;
    }

    @Override
    public MaterialData clone() {
        try {
            return (MaterialData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MaterialData)) {
            return false;
        }
        MaterialData other = (MaterialData) obj;
        return type == other.type && data == other.data;
    }

    @Override
    public int hashCode() {
        return type.hashCode() << 8 ^ data;
    }

    @Override
    public String toString() {
        return type + "(" + data + ")";
    }
}
