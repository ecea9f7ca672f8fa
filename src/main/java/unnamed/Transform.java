package unnamed;

/**
 * An affine transform of 3-D points: a 3x3 matrix followed by a translation, row by row.
 */
public final class Transform {

    // Rows of [m00 m01 m02 t0 | m10 m11 m12 t1 | m20 m21 m22 t2]
    private final double[] m;

    /**
     * Expects twelve values in the row layout above; the array is kept, not copied.
     */
    Transform(double... m) {
        this.m = m;
    }

    public static Transform scale(double sx, double sy, double sz) {
        return new Transform(sx, 0, 0, 0, 0, sy, 0, 0, 0, 0, sz, 0);
    }

    public Point3D apply(Point3D p) {
        // The translation of each row sits at index 3, 7 and 11.
        return new Point3D(row(0, p) + m[3], row(1, p) + m[7], row(2, p) + m[11]);
    }

    private double row(int r, Point3D p) {
        return m[4 * r] * p.x() + m[4 * r + 1] * p.y() + m[4 * r + 2] * p.z();
    }

    /**
     * This transform first, then next.
     */
    public Transform compose(Transform next) {
        double[] r = new double[12];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                for (int k = 0; k < 3; k++) {
                    // next's matrix times this transform's columns, including translation, so this
                    // one applies first.
                    r[4 * i + j] += next.m[4 * i + k] * m[4 * k + j];
                }
            }
            // next's own translation is added once, after the product.
            r[4 * i + 3] += next.m[4 * i + 3];
        }
        return new Transform(r);
    }

    public Transform inverse() {
        double[] r = new double[12];
        // Cofactors over the determinant give the inverse matrix.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                int j1 = (j + 1) % 3, j2 = (j + 2) % 3, i1 = (i + 1) % 3, i2 = (i + 2) % 3;
                r[4 * i + j] = m[4 * j1 + i1] * m[4 * j2 + i2] - m[4 * j1 + i2] * m[4 * j2 + i1];
            }
        }
        // Determinant along the first row, using the cofactors just computed; zero gives infinite
        // or NaN entries.
        double det = m[0] * r[0] + m[1] * r[4] + m[2] * r[8];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                r[4 * i + j] /= det;
            }
        }
        // The inverse translation is minus the inverted matrix applied to the old translation.
        Point3D t = new Transform(r).apply(new Point3D(m[3], m[7], m[11]));
        r[3] = -t.x();
        r[7] = -t.y();
        r[11] = -t.z();
        return new Transform(r);
    }
}
