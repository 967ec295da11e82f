package okhttp3;

import com.google.common.base.Preconditions;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.google.common.graph.EndpointPair;

import j$.util.Objects;

import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

/** Iterates over the edges of a graph as endpoint pairs. */
@ny
public abstract class Vy<N> extends AbstractIterator<EndpointPair<N>> {
  public final zd<N> graph;
  public final Iterator<N> nodes;

  @CheckForNull public N current = null;
  /**
   * Starts empty, so the first computeNext call moves to the first node straight away.
   */
  public Iterator<N> successors = ImmutableSet.<N>of().iterator();

  /**
   * Directed graphs yield ordered pairs. Undirected graphs yield each edge once as an unordered
   * pair.
   */
  public static <N> Vy<N> of(zd<N> graph) {
    return graph.isDirected() ? new b_2<>(graph, 0) : new c_2<>(graph);
  }

  public Vy(zd<N> graph) {
    this.graph = graph;
    this.nodes = graph.nodes().iterator();
  }

  /**
   * Prepare for the next node by resetting {@code successors} and advancing {@code nodes}.
   * Returns true if there's another node, false otherwise.
   */
  public final boolean advance() {
    // advance may only run once the current successors are used up, or that node's edges would be
    // skipped.
    Preconditions.checkState(!successors.hasNext());
    if (!nodes.hasNext()) {
      return false;
    }
    current = nodes.next();
    // current is set before successors so the pairs refer to the right source node.
    successors = graph.successors_2(current).iterator();
    return true;
  }

  /** Visits all the edges of a <i>directed</i> graph. */
  public static final class b_2<N> extends Vy<N> {

    public b_2(zd<N> graph) {
      super(graph);
    }

    public b_2(zd<N> graph, int i) {
      super(graph);
    }

    @Override
    @CheckForNull
    public EndpointPair<N> computeNext() {
      while (true) {
        if (successors.hasNext()) {
          // current is non-null here, because successors only has entries after advance has set
          // current.
          return EndpointPair.ordered(Objects.requireNonNull(current), successors.next());
        }
        // If advance returns false, there are no nodes left; an empty graph ends at once.
        if (!advance()) {
          return endOfData();
        }
      }
    }
  }

  /** Visits all the edges of a <i>undirected</i> graph. */
  public static final class c_2<N> extends Vy<N> {
    /**
     * Nodes whose edges have already been returned, so that each undirected edge is visited only
     * once.
     */
    @CheckForNull public Set<N> seenNodes;

    public c_2(zd<N> graph) {
      super(graph);
      // Sized for every node plus one, so the set should not need to resize.
      this.seenNodes = Sets.newHashSetWithExpectedSize(graph.nodes().size() + 1);
    }

    @Override
    @CheckForNull
    public EndpointPair<N> computeNext() {
      do {
        Objects.requireNonNull(seenNodes);
        while (successors.hasNext()) {
          N otherNode = successors.next();
          // A neighbour that is already seen had this edge returned earlier, from its own side. A
          // self-loop is returned before current is added.
          if (!seenNodes.contains(otherNode)) {
            return EndpointPair.unordered(Objects.requireNonNull(current), otherNode);
          }
        }
        // current is marked only after all its successors are done.
        seenNodes.add(current);
      } while (advance());
      // Drops the set so its memory is freed once iteration ends.
      seenNodes = null;
      return endOfData();
    }
  }
}
