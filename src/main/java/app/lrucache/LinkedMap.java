/*
 * An insertion-ordered map kept as a doubly linked list of Node entries, where every lookup scans
 * from head. put appends only keys not yet present, through addNode. remove unlinks a node, but
 * first tells each iterator in the weak iterators map so that iterator can step off the node.
 * createSafeIterator and iterator both register their iterators there, so removing entries while
 * iterating leaves those iterators valid. equals, hashCode and toString walk the entries in order
 * from head.
 */
package app.lrucache;


import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * head is the oldest node and tail the newest; both are null when the map is empty.
     */
    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Serves as a weak set of iterators that remove notifies, and the Boolean value is ignored; an
     * iterator the caller no longer references can be collected and drops out.
     */
    public WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * addNode raises the count, and remove lowers it only when the key was found.
     */
    public int size = 0;

    /**
     * Compares each node's key with key.equals, so the cost grows with size; returns null when
     * nothing matches or the list is empty.
     */
    public Node<K, V> findNode(K key) {
        Node<K, V> currentNode = this.head;
        while (currentNode != null && !currentNode.key.equals(key)) {
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    /**
     * The returned iterator yields Node objects, or null past the end, and stays usable when
     * remove unlinks the node it last returned.
     */
    public final SafeIterator createSafeIterator() {
        SafeIterator iterator = new SafeIterator();
        this.iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * Appends without checking for an existing key, so a direct call can store a duplicate, and
     * findNode then only ever returns the first match.
     */
    public final Node<K, V> addNode(K key, V value) {
        Node<K, V> newNode = new Node<>(key, value);
        this.size++;
        Node<K, V> node = this.tail;
        // In an empty list the new node becomes both head and tail.
        if (node == null) {
            this.head = newNode;
        } else {
            node.next = newNode;
            newNode.prev = this.tail;
        }
        this.tail = newNode;
        return newNode;
    }

    /**
     * For a key already present, returns its stored value and leaves it unchanged; otherwise
     * appends and returns null. E.g. put("a",1) then put("a",2) returns 1, and "a" still maps to
     * 1.
     */
    public V put(K key, V value) {
        Node<K, V> node = findNode(key);
        if (node != null) {
            return node.value;
        }
        addNode(key, value);
        return null;
    }

    public V remove(K key) {
        Node<K, V> toRemove = findNode(key);
        if (toRemove == null) {
            return null;
        }
        this.size--;
        // Listeners run before unlinking so they can still follow the removed node's prev and next
        // to decide where to move.
        if (!this.iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> iter : this.iterators.keySet()) {
                iter.onNodeRemoved(toRemove);
            }
        }
        Node<K, V> prev = toRemove.prev;
        Node<K, V> next = toRemove.next;
        if (prev != null) {
            prev.next = next;
        } else {
            this.head = next;
        }
        Node<K, V> next2 = toRemove.next;
        if (next2 != null) {
            next2.prev = prev;
        } else {
            this.tail = prev;
        }
        // The detached node keeps no links, so a retained reference to it cannot reach the list.
        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Walks from head through tail inclusive; on an empty map the cursor is null, so hasNext
        // is false at once.
        AscendingIterator<K, V> iterator = new AscendingIterator<>(this.head, this.tail);
        this.iterators.put(iterator, false);
        return iterator;
    }

    /**
     * current is the node last returned, and atStart means nothing has been returned yet, so the
     * next call yields whatever the head is at that moment.
     */
    public final class SafeIterator implements Iterator, NodeRemovalListener<K, V> {
        public Node<K, V> current;
        public boolean atStart = true;

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            if (node == this.current) {
                this.current = this.current.prev;
                this.atStart = this.current == null;
            }
        }

        @Override
        public final boolean hasNext() {
            if (this.atStart) {
                return LinkedMap.this.head != null;
            }
            if (this.current == null || this.current.next == null) {
                return false;
            }
            return true;
        }

        @Override
        public final Object next() {
            Node<K, V> node;
            if (this.atStart) {
                node = LinkedMap.this.head;
                this.atStart = false;
            } else {
                node = this.current != null ? this.current.next : null;
            }
            this.current = node;
            return this.current;
        }
    }

    /**
     * cursor is the node next() returns, and end is the last node it will return; stepForward and
     * stepBackward fix the direction of the walk.
     */
    public static abstract class ListIteratorBase<K, V> implements Iterator, NodeRemovalListener<K, V> {
        public Node<K, V> cursor;
        public Node<K, V> end;

        public abstract Node<K, V> stepBackward(Node<K, V> node);

        public abstract Node<K, V> stepForward(Node<K, V> node);

        public ListIteratorBase(Node<K, V> cursor2, Node<K, V> end2) {
            this.end = end2;
            this.cursor = cursor2;
        }

        @Override
        public final boolean hasNext() {
            return this.cursor != null;
        }

        @Override
        public final Object next() {
            Node<K, V> tmp = this.cursor;
            Node<K, V> node = null;
            // Reaching end, or having no end, stops the walk: cursor becomes null once this node
            // is returned.
            if (!(this.cursor == this.end || this.end == null)) {
                node = stepForward(this.cursor);
            }
            this.cursor = node;
            return tmp;
        }

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // When the removed node is the only one left to return, the iteration ends.
            if (this.end == node && node == this.cursor) {
                this.cursor = null;
                this.end = null;
            }
            // A removed end moves one step back toward the cursor, so the walk still stops on a
            // node that is in the list. E.g. with cursor B and end C in A,B,C, removing C makes B
            // the end, so the walk returns B and stops.
            if (this.end == node) {
                this.end = stepBackward(this.end);
            }
            // A removed cursor moves past the node, or ends the walk if it sat on end.
            if (this.cursor == node) {
                this.cursor = (this.cursor == this.end || this.end == null) ? null : stepForward(this.cursor);
            }
        }
    }

    public static final class AscendingIterator<K, V> extends ListIteratorBase<K, V> {
        public AscendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        public final Node<K, V> stepBackward(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> stepForward(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Walks from tail toward head: forward follows prev and backward follows next.
     */
    public static final class DescendingIterator<K, V> extends ListIteratorBase<K, V> {
        public DescendingIterator(Node<K, V> cursor, Node<K, V> end) {
            super(cursor, end);
        }

        @Override
        public final Node<K, V> stepBackward(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> stepForward(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Key and value are fixed, and setValue throws; equals and hashCode dereference both, so a
     * null key or value throws NullPointerException there.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K key2, V value2) {
            this.key = key2;
            this.value = value2;
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Node)) {
                return false;
            }
            Node node = (Node) o;
            if (this.key.equals(node.key) && this.value.equals(node.value)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // XOR of the key and value hashes, the form Map.Entry specifies, so equal entries hash
            // alike.
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final String toString() {
            return this.key + "=" + this.value;
        }
    }

    public interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, so the result ignores order while equals does not: {a=1,b=2} and
        // {b=2,a=1} share a hash but are unequal.
        int h = 0;
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            h += iterator.next().hashCode();
        }
        return h;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMap)) {
            return false;
        }
        LinkedMap linkedMap = (LinkedMap) obj;
        // A size mismatch returns false before either list is walked.
        if (this.size != linkedMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator = iterator();
        Iterator<Map.Entry<K, V>> iterator2 = linkedMap.iterator();
        while (iterator.hasNext() && iterator2.hasNext()) {
            Map.Entry e1 = iterator.next();
            Object e2 = iterator2.next();
            if ((e1 == null && e2 != null) || (e1 != null && !e1.equals(e2))) {
                return false;
            }
        }
        // Entries left over on either side mean the lengths differ.
        if (iterator.hasNext() || iterator2.hasNext()) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Produces e.g. "[a=1, b=2]", or "[]" when the map is empty.
        StringBuilder b = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            b.append(iterator.next().toString());
            if (iterator.hasNext()) {
                b.append(", ");
            }
        }
        return b.append("]").toString();
    }
}
