/*
 * Per-node edge bookkeeping for a graph. Maps a and b each key an incident edge to the node at its
 * other end, and c counts self-loop edges, which g's size and iteration treat as keys of both
 * maps. f adds edges to a and e adds them to b; d and j remove them. Only f and d change c, so a
 * self-loop has to go through them with selfLoop true to keep the count right.
 */
package okhttp3;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.google.common.collect.UnmodifiableIterator;
import com.google.common.graph.Graphs;
import com.google.common.math.IntMath;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.util.AbstractSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@ny
public abstract class D<N, E> implements wa0<N, E> {
    public final Map<E, N> a;
    public final Map<E, N> b;
    public int c;

    public D(Map<E, N> forwardEdgeMap, Map<E, N> backwardEdgeMap, int selfLoopCount) {
        this.a = Preconditions.checkNotNull(forwardEdgeMap);
        this.b = Preconditions.checkNotNull(backwardEdgeMap);
        // The count is checked with Graphs.b before it is stored, and the state check then
        // requires it to be no larger than either map.
        Graphs.b(selfLoopCount);
        this.c = selfLoopCount;
        Preconditions.checkState(selfLoopCount <= forwardEdgeMap.size() && selfLoopCount <= backwardEdgeMap.size());
    }

    public static int m(D connections) {
        return connections.c;
    }

    @Override
    public Set<N> c() {
        return Sets.union(b(), a());
    }

    @Override
    public N d(E edge, boolean selfLoop) {
        if (selfLoop) {
            int i = this.c - 1;
            this.c = i;
            Graphs.b(i);
        }
        // An edge missing from a makes requireNonNull throw NullPointerException instead of
        // returning null.
        N node = this.a.remove(edge);
        Objects.requireNonNull(node);
        return node;
    }

    @Override
    public void e(E edge, N node) {
        Preconditions.checkNotNull(edge);
        Preconditions.checkNotNull(node);
        // A non-null result from put means the edge was already in b, and checkState throws
        // IllegalStateException, but only after the new mapping has replaced the old one.
        Preconditions.checkState(this.b.put(edge, node) == null);
    }

    @Override
    public void f(E edge, N node, boolean selfLoop) {
        Preconditions.checkNotNull(edge);
        Preconditions.checkNotNull(node);
        if (selfLoop) {
            // The self-loop count is raised and checked with Graphs.d before the put, so a
            // duplicate edge then fails the checkState.
            int i = this.c + 1;
            this.c = i;
            Graphs.d(i);
        }
        Preconditions.checkState(this.a.put(edge, node) == null);
    }

    @Override
    public Set<E> g() {
        return new AbstractSet<E>() {
            @Override
            public UnmodifiableIterator<E> iterator() {
                D<N, E> connections = D.this;
                // When c is zero the key sets do not overlap, so concatenation lists each edge
                // once without building a union; otherwise the union keeps a self-loop from
                // appearing twice.
                return Iterators.unmodifiableIterator((connections.c == 0
                        ? Iterables.concat(connections.a.keySet(), D.this.b.keySet())
                        : Sets.union(connections.a.keySet(), D.this.b.keySet())).iterator());
            }

            @Override
            public boolean contains(@CheckForNull Object obj) {
                return D.this.a.containsKey(obj) || D.this.b.containsKey(obj);
            }

            @Override
            public int size() {
                // Self-loops sit in both maps, so they are subtracted once: 3 keys in a, 2 in b
                // and 1 self-loop give 4. saturatedAdd caps the sum at Integer.MAX_VALUE instead
                // of overflowing.
                return IntMath.saturatedAdd(D.this.a.size(), D.this.b.size() - D.this.c);
            }
        };
    }

    @Override
    public N h(E edge) {
        // Looks up without removing; an unknown edge throws from requireNonNull.
        N node = this.b.get(edge);
        Objects.requireNonNull(node);
        return node;
    }

    @Override
    public Set<E> i() {
        // A read-only wrapper over a's live key set, so it reflects later additions and removals.
        return DesugarCollections.unmodifiableSet(this.a.keySet());
    }

    @Override
    public N j(E edge) {
        N node = this.b.remove(edge);
        Objects.requireNonNull(node);
        return node;
    }

    @Override
    public Set<E> k() {
        return DesugarCollections.unmodifiableSet(this.b.keySet());
    }
}
