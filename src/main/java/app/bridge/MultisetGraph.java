/*
 * Per-node edge bookkeeping that extends the inherited edge-to-node maps for in-edges and
 * out-edges with multisets counting how many edges link to each adjacent node. The counts sit
 * behind soft references, so the garbage collector may drop them, and the getters then rebuild
 * them from the maps. Each edge add or remove first updates the maps in the base class, then
 * adjusts a cached multiset only if one is still held. successors and predecessors expose the
 * distinct adjacent nodes as read-only views.
 */
package app.bridge;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multiset;
import com.google.errorprone.annotations.concurrent.LazyInit;

import j$.util.DesugarCollections;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@CompatibilityAnnotation
public final class MultisetGraph<N, E> extends AbstractGraph<N, E> {
    /**
     * Cached in-edge count per adjacent node. It is null until first requested and may be cleared
     * by the garbage collector; being transient, it is not serialized.
     */
    @LazyInit
    @CheckForNull
    public transient Reference<Multiset<N>> predecessorCounts;
    /**
     * Cached out-edge count per adjacent node, kept under the same lazy, soft and transient rules.
     */
    @LazyInit
    @CheckForNull
    public transient Reference<Multiset<N>> successorCounts;

    public MultisetGraph(Map<E, N> map, Map<E, N> map2, int i) {
        super(map, map2, i);
    }

    public static Multiset successorCountsOf(MultisetGraph graph) {
        return graph.getSuccessorCounts();
    }

    public static <N, E> MultisetGraph<N, E> create() {
        // Starts from two empty HashMaps with initial capacity 2 and load factor 1.
        return new MultisetGraph<>(new HashMap(2, 1.0F), new HashMap(2, 1.0F), 0, 0);
    }

    public static <N, E> MultisetGraph<N, E> copyOf(Map<E, N> map, Map<E, N> map2, int i) {
        // Takes immutable copies of both maps, so later changes to the caller's maps do not reach
        // this graph.
        return new MultisetGraph<>(ImmutableMap.copyOf(map), ImmutableMap.copyOf(map2), i, 0);
    }

    @Override
    public Set<N> successors() {
        // The multiset's element set lists each adjacent node once, however many parallel edges
        // lead to it.
        return DesugarCollections.unmodifiableSet(getSuccessorCounts().elementSet_2());
    }

    @Override
    public Set<N> predecessors() {
        return DesugarCollections.unmodifiableSet(getPredecessorCounts().elementSet_2());
    }

    @CheckForNull
    public static <T> T dereference(@CheckForNull Reference<T> reference) {
        // Returns null both when nothing was cached and when the soft reference was cleared, so
        // callers treat both cases as a cache miss.
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    @Override
    public N removeInEdge(E e, boolean skipChecks) {
        // The base class removes the edge and returns its node. The cached count then drops by
        // one, and checkState fails if that node had no count.
        N node = super.removeInEdge(e, skipChecks);
        Multiset<N> dereference = dereference(this.predecessorCounts);
        if (dereference != null) {
            Preconditions.checkState(dereference.remove(node));
        }
        return node;
    }

    @Override
    public void addOutEdge(E e, N obj) {
        // After the base class records the edge, a cached count, if present, gains one for the
        // target node.
        super.addOutEdge(e, obj);
        Multiset<N> dereference = dereference(this.successorCounts);
        if (dereference != null) {
            Preconditions.checkState(dereference.add(obj));
        }
    }

    @Override
    public void addInEdge(E e, N obj, boolean isSelfLoop) {
        // The self-loop flag is passed through to the base class; only the predecessor count is
        // adjusted here.
        super.addInEdge(e, obj, isSelfLoop);
        Multiset<N> dereference = dereference(this.predecessorCounts);
        if (dereference != null) {
            Preconditions.checkState(dereference.add(obj));
        }
    }

    @Override
    public N removeOutEdge(E e) {
        N node = super.removeOutEdge(e);
        Multiset<N> dereference = dereference(this.successorCounts);
        if (dereference != null) {
            Preconditions.checkState(dereference.remove(node));
        }
        return node;
    }

    @Override
    public Set<E> edgesConnecting(N node) {
        // The view's size comes from the successor count instead of a scan of the edges. For
        // example, two out-edges to the node give size 2.
        return new AbstractSetView<E>(outEdgeMap, node) {
            @Override
            public int size() {
                return MultisetGraph.this.getSuccessorCounts().count(node);
            }
        };
    }

    public final Multiset<N> getPredecessorCounts() {
        Multiset<N> dereference = dereference(this.predecessorCounts);
        if (dereference != null) {
            return dereference;
        }
        // On a miss, the counts are rebuilt from every value of the in-edge map, so a node reached
        // by three edges counts 3. The result is then cached softly.
        Multiset<N> create = HashMultiset.create(inEdgeMap.values());
        this.predecessorCounts = new SoftReference(create);
        return create;
    }

    public final Multiset<N> getSuccessorCounts() {
        Multiset<N> dereference = dereference(this.successorCounts);
        if (dereference != null) {
            return dereference;
        }
        // Rebuilds the counts from the out-edge map values in the same way.
        Multiset<N> create = HashMultiset.create(outEdgeMap.values());
        this.successorCounts = new SoftReference(create);
        return create;
    }

    public MultisetGraph(Map map, Map map2, int i, int unused) {
        super(map, map2, i);
    }
}
