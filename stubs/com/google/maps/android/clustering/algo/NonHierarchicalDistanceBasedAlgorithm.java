// Stand-in for maps-utils' distance-based cluster algorithm: groups items lying within 100 dp of each other at the camera's zoom.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> {
    public static final int MAX_DISTANCE_DP = 100;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Set<T> items = new LinkedHashSet<>();

    public boolean addItem(T item) {
        return items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public void unlock() {
        lock.writeLock().unlock();
    }

    /** Each item not yet taken starts a cluster of the untaken items within the distance of it. */
    public Set<Cluster<T>> getClusters(float zoom) {
        // Takes the zoom as is and the full span each side, where maps-utils truncates zoom to an
        // integer and uses half the span.
        double span = MAX_DISTANCE_DP / (256.0 * Math.pow(2.0, zoom));
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        lock.readLock().lock();
        try {
            List<T> left = new ArrayList<>(items);
            while (!left.isEmpty()) {
                T center = left.get(0);
                double x = Projection.worldX(center.getPosition().longitude);
                double y = Projection.worldY(center.getPosition().latitude);
                StaticCluster<T> cluster = new StaticCluster<>(center.getPosition());
                // Items stay in the first cluster reaching them; maps-utils moves them to a nearer
                // later center.
                for (T item : left) {
                    if (Math.abs(Projection.worldX(item.getPosition().longitude) - x) <= span
                            && Math.abs(Projection.worldY(item.getPosition().latitude) - y) <= span) {
                        cluster.items.add(item);
                    }
                }
                left.removeAll(cluster.items);
                clusters.add(cluster);
            }
        } finally {
            lock.readLock().unlock();
        }
        return clusters;
    }

    static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final LatLng position;
        final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
