// Stand-in for Google Maps' BitmapDescriptor (a = the wrapped bitmap).
package y0;

public final class b_2 {
    public final n0.a_2 a;

    public b_2(n0.a_2 a) {
        this.a = a;
    }
}
