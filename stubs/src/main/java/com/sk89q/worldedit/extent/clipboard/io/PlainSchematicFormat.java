// Stand-in schematic format of the stand-in WorldEdit: plain text, each non-empty line `X Y Z MATERIAL` (offsets from the paste origin).
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import com.sk89q.worldedit.extent.clipboard.BlockArrayClipboard;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.BlockVector3;

import org.bukkit.Material;

/** Lines starting with # are comments. An empty file is an empty clipboard. */
public class PlainSchematicFormat implements ClipboardFormat {
    private final String fileName;

    /** fileName: the name the clipboards read through this format carry. */
    public PlainSchematicFormat(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getName() {
        return "Plain";
    }

    @Override
    public boolean isFormat(File file) {
        // Judges the file by its name alone, where WorldEdit's built-in formats open the file and
        // check its data instead.
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".schem") || name.endsWith(".schematic");
    }

    @Override
    public ClipboardReader getReader(InputStream inputStream) throws IOException {
        // Reads the stream as UTF-8 text lines, where WorldEdit's built-in readers decode
        // gzip-compressed NBT data.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        return new ClipboardReader() {
            @Override
            public Clipboard read() throws IOException {
                BlockArrayClipboard clipboard = new BlockArrayClipboard(fileName);
                String line;
                int number = 0;
                while ((line = reader.readLine()) != null) {
                    number++;
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] parts = line.split("\\s+");
                    if (parts.length != 4) {
                        throw new IOException(fileName + " line " + number + ": expected `X Y Z MATERIAL`");
                    }
                    try {
                        BlockVector3 offset = BlockVector3.at(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                                Integer.parseInt(parts[2]));
                        clipboard.setBlock(offset, Material.valueOf(parts[3].toUpperCase(Locale.ROOT)));
                    } catch (IllegalArgumentException ex) {
                        throw new IOException(fileName + " line " + number + ": " + ex.getMessage(), ex);
                    }
                }
                return clipboard;
            }

            @Override
            public void close() throws IOException {
                reader.close();
            }
        };
    }
}
