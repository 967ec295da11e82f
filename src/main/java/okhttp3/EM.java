/*
 * Presents the edges touching one node as a read-only set of EndpointPair values, answering
 * membership and size from graph adjacency queries instead of storing edges. Subclasses must
 * supply iteration, and remove always throws.
 */
package okhttp3;

import com.google.common.graph.EndpointPair;

import java.util.AbstractSet;
import java.util.Set;

import javax.annotation.CheckForNull;

@ny
public abstract class EM<N> extends AbstractSet<EndpointPair<N>> {
    public final zd<N> graph;
    public final N node;

    public EM(zd<N> graph, N node) {
        this.graph = graph;
        this.node = node;
    }

    @Override
    public boolean contains(@CheckForNull Object obj) {
        if (!(obj instanceof EndpointPair)) {
            return false;
        }
        EndpointPair endpointPair = (EndpointPair) obj;
        // A directed graph matches only ordered pairs and an undirected graph only unordered ones;
        // a pair of the other kind is never contained.
        if (this.graph.isDirected()) {
            if (endpointPair.isOrdered()) {
                Object source = endpointPair.source();
                Object target = endpointPair.target();
                // The node may be either end: as source the target must be a successor, and as
                // target the source must be a predecessor.
                return (this.node.equals(source) && this.graph.successors(this.node).contains(target)) || (this.node.equals(target) && this.graph.predecessors(this.node).contains(source));
            }
            return false;
        } else if (!endpointPair.isOrdered()) {
            Set adjacentNodes = this.graph.adjacentNodes(this.node);
            Object nodeU = endpointPair.nodeU();
            Object nodeV = endpointPair.nodeV();
            return (this.node.equals(nodeV) && adjacentNodes.contains(nodeU)) || (this.node.equals(nodeU) && adjacentNodes.contains(nodeV));
        } else {
            return false;
        }
    }

    @Override
    public boolean remove(@CheckForNull Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        if (this.graph.isDirected()) {
            // A self-loop counts in both in-degree and out-degree, so one is subtracted; for
            // example, in-degree 2 and out-degree 3 with a self-loop give 4.
            return this.graph.inDegree(this.node) + this.graph.outDegree(this.node) + (this.graph.successors(this.node).contains(this.node) ? -1 : 0);
        }
        return this.graph.adjacentNodes(this.node).size();
    }
}
