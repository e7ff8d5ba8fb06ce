// Stand-in for Mojang authlib's Property: a named profile property (e.g. "textures").
package com.mojang.authlib.properties;

public class Property {
    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Property{name=" + name + ", value=" + value + "}";
    }
}
