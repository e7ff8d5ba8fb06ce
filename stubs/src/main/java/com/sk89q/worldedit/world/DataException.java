// Stand-in for WorldEdit's DataException: bad schematic data (legacy WorldEdit).
package com.sk89q.worldedit.world;

public class DataException extends Exception {

    public DataException(String msg) {
        super(msg);
    }

    public DataException() {
    }
}
