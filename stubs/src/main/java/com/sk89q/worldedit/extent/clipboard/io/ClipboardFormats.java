// Stand-in for WorldEdit's ClipboardFormats: finds the format of a schematic file by its name (.schem or .schematic).
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.File;

public final class ClipboardFormats {

    private ClipboardFormats() {}

    /** The format for a .schem or .schematic file, or null for any other file. */
    public static ClipboardFormat findByFile(File file) {
        PlainSchematicFormat format = new PlainSchematicFormat(file.getName());
        return format.isFormat(file) ? format : null;
    }
}
