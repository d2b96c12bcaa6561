// Stand-in for maps-utils' distance-based cluster algorithm (a = its lock, c = addItem, i = clearItems,
// n = unlock): groups items lying within 100 dp of each other at the camera's zoom.
package e4;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import d4.a_2;
import d4.b_2;

public class e_2<T extends b_2> {
    public static final int MAX_DISTANCE_DP = 100;
    public final ReentrantReadWriteLock a = new ReentrantReadWriteLock();
    private final Set<T> items = new LinkedHashSet<>();

    public boolean c(T item) {
        return items.add(item);
    }

    public void i() {
        items.clear();
    }

    public void n() {
        a.writeLock().unlock();
    }

    /** Each item not yet taken starts a cluster of the untaken items within the distance of it. */
    public Set<a_2<T>> getClusters(float zoom) {
        double span = MAX_DISTANCE_DP / (256.0 * Math.pow(2.0, zoom));
        Set<a_2<T>> clusters = new LinkedHashSet<>();
        a.readLock().lock();
        try {
            List<T> left = new ArrayList<>(items);
            while (!left.isEmpty()) {
                T center = left.get(0);
                double x = Projection.worldX(center.getPosition().longitude);
                double y = Projection.worldY(center.getPosition().latitude);
                Cluster<T> cluster = new Cluster<>(center.getPosition());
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
            a.readLock().unlock();
        }
        return clusters;
    }

    static final class Cluster<T extends b_2> implements a_2<T> {
        final LatLng position;
        final List<T> items = new ArrayList<>();

        Cluster(LatLng position) {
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
