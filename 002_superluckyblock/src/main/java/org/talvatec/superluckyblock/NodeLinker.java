package org.talvatec.superluckyblock;

/**
 * Simple pairing callback that links nodes together by assigning outgoing and
 * incoming edges in {@link Node} instances.
 *
 * <p>The callback receives two node indexes (from -> to) and decrements the
 * remaining capacities for both nodes, which act as counters used to
 * fill the outEdges/inEdges arrays.</p>
 */
public final class NodeLinker extends FlagCallback {

    /**
     * Counters indicating how many outgoing edge slots remain for each node.
     */
    private final int[] outCapacities;

    /**
     * Target node array where edges are assigned.
     */
    private final Node[] nodes;

    /**
     * Counters indicating how many incoming edge slots remain for each node.
     */
    private final int[] inCapacities;

    /**
     * Creates a linker; the last argument is ignored.
     *
     * @param flags flags passed to the superclass
     * @param outDegree per-node outgoing degree array
     * @param inDegree per-node incoming degree array
     * @param nodes nodes array to link
     * @param marker unused
     */
    public NodeLinker(boolean[] flags, int[] outDegree, int[] inDegree, Node[] nodes, AccessMarker marker) {
        this(flags, outDegree, inDegree, nodes);
    }

    /**
     * Connects the nodes at the given indexes.
     *
     * @param index0 source node index
     * @param index1 target node index
     */
    public void onRange(int index0, int index1) {
        // lazily allocate edge arrays when we first see an edge
        if (this.nodes[index0].outEdges == null) {
            this.nodes[index0].outEdges = new Node[this.outCapacities[index0]];
        }
        if (this.nodes[index1].inEdges == null) {
            this.nodes[index1].inEdges = new Node[this.inCapacities[index1]];
        }
        this.nodes[index0].outEdges[--this.outCapacities[index0]] = this.nodes[index1];
        this.nodes[index1].inEdges[--this.inCapacities[index1]] = this.nodes[index0];
    }

    /**
     * Creates the linker.
     *
     * @param flags flags passed to the superclass
     * @param outCapacities outgoing capacities
     * @param inCapacities incoming capacities
     * @param nodes nodes array to link
     */
    private NodeLinker(boolean[] flags, int[] outCapacities, int[] inCapacities, Node[] nodes) {
        super(flags);
        this.outCapacities = outCapacities;
        this.inCapacities = inCapacities;
        this.nodes = nodes;
    }

}
