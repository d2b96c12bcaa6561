// Stand-in for a measurement SDK component.
package app.session;

public class MeasurementComponent {
}
