/*
 * Mutable node with public parent owner, index, next-node link and size.
 */
package org.talvatec.superluckyblock;

public final class TreeNode {
    public NodeOwner parent;
    public int index;
    public TreeNode next;
    public int size;
}
