// Stand-in for the Bukkit API's Sign: the state of a sign block and its four lines.
package org.bukkit.block;

public interface Sign extends BlockState {
    String[] getLines();

    String getLine(int index) throws IndexOutOfBoundsException;

    void setLine(int index, String line) throws IndexOutOfBoundsException;
}
