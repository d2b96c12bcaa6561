// Stand-in for the ad-settings result holder: keeps which activity asked (1 web UI, 2 menu app).
package ads;

public class MyResult {
    public final int source;

    public MyResult(int source) {
        this.source = source;
    }
}
