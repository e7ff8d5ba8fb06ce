package org.talvatec.superluckyblock.legacy.worldedit;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.WorldEditException;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardReader;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.session.ClipboardHolder;
import com.sk89q.worldedit.world.DataException;
import com.sk89q.worldedit.world.World;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.bukkit.Location;

/**
 * The schematic paste used on servers before 1.13. Failures are thrown to the caller, which
 * reports them.
 */
public class LegacyWorldedit {

    private LegacyWorldedit() {}

    /**
     * Pastes the schematic file with its origin on the block of the given location.
     *
     * @param world the WorldEdit world to paste into
     * @param file the schematic file
     * @param location the location the schematic's origin lands on
     * @param ignoreAir whether air blocks of the schematic are skipped
     * @throws IOException when the file has an unknown format, can not be read or can not be pasted
     * @throws MaxChangedBlocksException when the paste changes more blocks than allowed
     */
    public static void pasteSchematic(World world, File file, Location location, boolean ignoreAir)
            throws DataException, IOException, MaxChangedBlocksException {
        ClipboardFormat format = ClipboardFormats.findByFile(file);
        if (format == null) {
            throw new IOException("unknown format");
        }
        Clipboard clipboard;
        try (ClipboardReader reader = format.getReader(new FileInputStream(file))) {
            clipboard = reader.read();
        }
        // A limit of -1 leaves the number of changed blocks unbounded; closing the session commits
        // the pasted blocks.
        try (EditSession editSession = WorldEdit.getInstance().getEditSessionFactory().getEditSession(world, -1)) {
            Operations.complete(new ClipboardHolder(clipboard).createPaste(editSession)
                    .to(BlockVector3.at(location.getX(), location.getY(), location.getZ())).ignoreAirBlocks(ignoreAir)
                    .build());
        } catch (MaxChangedBlocksException ex) {
            throw ex;
        } catch (WorldEditException ex) {
            // Any other WorldEdit failure while pasting is reported as a failed write.
            throw new IOException(ex.getMessage(), ex);
        }
    }
}
