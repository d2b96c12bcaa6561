// Stand-in for maps-utils' ClusterManager (d = the algorithm, c() = cluster): clusters synchronously.
package d4;

import android.content.Context;

public class d<T extends b_2> {
    public final y.a_2 map;
    public final e4.e_2<T> d = new e4.e_2<>();
    public f4.j_2<T> renderer;

    public d(Context context, y.a_2 map) {
        this.map = map;
        this.renderer = new f4.j_2<>(context, map, this);
    }

    public void setRenderer(f4.j_2<T> renderer) {
        this.renderer = renderer;
    }

    /** Groups the items at the camera's zoom and renders the groups at once. */
    public void c() {
        renderer.render(d.getClusters(map.b().b));
    }
}
