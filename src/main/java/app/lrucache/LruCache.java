/*
 * Adds a key-to-node hash index to the linked map, so every lookup, including the one inside the
 * inherited remove(), is a hash lookup instead of a list scan.
 */
package app.lrucache;

import java.util.HashMap;

public final class LruCache<K, V> extends LinkedMap<K, V> {
    public HashMap<K, Node<K, V>> cacheMap = new HashMap<>();

    @Override
    public final Node<K, V> findNode(K key) {
        return (Node) this.cacheMap.get(key);
    }

    public final boolean contains(K key) {
        return this.cacheMap.containsKey(key);
    }

    @Override
    public final V put(K key, V value) {
        Node<K, V> oldNode = findNode(key);
        if (oldNode != null) {
            return oldNode.value;
        }
        this.cacheMap.put(key, addNode(key, value));
        return null;
    }

    @Override
    public final V remove(K key) {
        // super.remove must run first, because it finds the node through findNode, which reads
        // cacheMap; removing the key first would make it find nothing.
        V removedNode = super.remove(key);
        this.cacheMap.remove(key);
        return removedNode;
    }
}
