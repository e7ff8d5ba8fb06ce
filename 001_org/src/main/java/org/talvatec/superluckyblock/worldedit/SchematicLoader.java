/*
 * Loads a schematic file from the plugin data folder's "schematics" subfolder and pastes it at a
 * Bukkit location. paste uses a legacy helper when XMaterial.supports(13) is false, and otherwise
 * reads the file into a WorldEdit clipboard and pastes it through an edit session. Errors are
 * written to the console instead of being thrown.
 */
package org.talvatec.superluckyblock.worldedit;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.WorldEditException;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardReader;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.session.ClipboardHolder;
import com.sk89q.worldedit.world.DataException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.bukkit.Location;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.legacy.worldedit.LegacyWorldedit;
import org.talvatec.superluckyblock.lib.xmaterial.XMaterial;
import org.talvatec.superluckyblock.utils.ConsoleUtil;

public class SchematicLoader {
    private final File schemFile;

    public SchematicLoader(String fileName) {
        // Only the path is resolved here; a missing file surfaces later as a failed paste or a
        // false doesSchematicExist.
        String path = SuperLuckyBlock.getInstance().getDataFolder() + File.separator + "schematics";
        schemFile = new File(path, fileName);
    }
    public void paste(Location location) {
        paste(location, false);
    }
    public void paste(Location location, boolean ignoreAir) {
        // The legacy branch returns, so the clipboard code below runs only when XMaterial reports
        // support for 13.
        if (!XMaterial.supports(13)) {
            try {
                LegacyWorldedit.pasteSchematic(BukkitAdapter.adapt(location.getWorld()), schemFile, location, ignoreAir);
            } catch (DataException | IOException | MaxChangedBlocksException ex) {
                ConsoleUtil.sendConsoleMessage("Can't paste schematic " + this.schemFile + ": " + ex.getMessage());
            }
            return;
        }
        ClipboardFormat format = ClipboardFormats.findByFile(this.schemFile);
        // No known clipboard format matches the file
        if (format == null) {
            ConsoleUtil.sendConsoleMessage("Can't load schematic file " + this.schemFile + ": unknown format");
            return;
        }
        Clipboard clipboard;
        try {
            // The reader is closed on exit; a read failure returns early, so clipboard is always
            // assigned past this block.
            try(ClipboardReader reader = format.getReader(new FileInputStream(this.schemFile))) {
                clipboard = reader.read();
            }
        } catch (IOException ex) {
            ConsoleUtil.sendConsoleMessage("Can't load schematic file " + this.schemFile + ": " + ex.getMessage());
            return;
        }
        // Passing -1 sets no change limit; closing the session in try-with-resources commits the
        // pasted blocks.
        try (EditSession editSession = WorldEdit.getInstance().getEditSessionFactory().getEditSession(BukkitAdapter.adapt(location.getWorld()), -1)) {
            // BlockVector3.at floors each coordinate, so x = -0.5 becomes -1.
            Operations.complete(new ClipboardHolder(clipboard).createPaste(editSession)
                    .to(BlockVector3.at(location.getX(), location.getY(), location.getZ())).ignoreAirBlocks(ignoreAir)
                    .build());
        } catch (WorldEditException ex) {
            ConsoleUtil.sendConsoleMessage("Can't paste schematic " + this.schemFile + ": " + ex.getMessage());
        }
    }
    /**
     * Checks existence only; the format is not checked until paste.
     */
    public boolean doesSchematicExist() {
        return this.schemFile.exists();
    }
}
