package unnamed;

/**
 * A point seen in the plane of its polygon.
 */
public interface PlanarPoint {

    /**
     * Point3D supplies these from its own x and y components.
     */
    double x();

    double y();
}
