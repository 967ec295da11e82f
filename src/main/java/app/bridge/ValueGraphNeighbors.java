/*
 * Static helpers that return a node's successors or predecessors in a ValueGraph; Guava throws
 * IllegalArgumentException if the node is not in the graph.
 */
package app.bridge;

import com.google.common.graph.ValueGraph;

public final class ValueGraphNeighbors {
  public static <N, V> Iterable<N> successors(ValueGraph<N, V> graph, N node) {
    return graph.successors(node);
  }

  public static <N, V> Iterable<N> predecessors(ValueGraph<N, V> graph, N node) {
    return graph.predecessors(node);
  }
}
