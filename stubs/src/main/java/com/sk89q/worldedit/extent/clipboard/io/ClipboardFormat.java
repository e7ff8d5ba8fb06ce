// Stand-in for WorldEdit's ClipboardFormat: a schematic file format that can make readers.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ClipboardFormat {
    String getName();

    ClipboardReader getReader(InputStream inputStream) throws IOException;

    boolean isFormat(File file);
}
