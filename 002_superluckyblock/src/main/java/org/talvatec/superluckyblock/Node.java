/*
 * Node of a singly linked list; each node gets its own new NodeData and a next link that starts
 * null.
 */
package org.talvatec.superluckyblock;

public class Node {
    public NodeData data;
    public Node next;

    public Node() {
        this.data = new NodeData();
    }
}
