package app.bridge;

/**
 * Static helpers returning the neighbours of a node in a Graph.
 */
public final class GraphTraversal {

  public static Iterable getSuccessors(Graph g, Object v) {
    return g.successorsIterable(v);
  }

  public static Iterable getPredecessors(Graph g, Object v) {
    return g.predecessorsIterable(v);
  }
}
