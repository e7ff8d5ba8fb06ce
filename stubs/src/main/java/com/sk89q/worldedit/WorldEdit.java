// Stand-in for WorldEdit's WorldEdit: the entry point whose edit sessions paste plain-text schematics into the stand-in world.
package com.sk89q.worldedit;

public final class WorldEdit {
    private static final WorldEdit INSTANCE = new WorldEdit();
    private final EditSessionFactory editSessionFactory = new EditSessionFactory();

    private WorldEdit() {}

    public static WorldEdit getInstance() {
        return INSTANCE;
    }

    /** @deprecated as in WorldEdit 7.2; still what plug-ins of that era call. */
    @Deprecated
    public EditSessionFactory getEditSessionFactory() {
        return editSessionFactory;
    }
}
