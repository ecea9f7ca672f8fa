// Stand-in for the Clipper library (de.lighti.clipper): integer points.
package de.lighti.clipper;

public final class Point {

    private Point() {
    }

    public static final class LongPoint {

        private final long x;
        private final long y;

        /**
         * The z value is dropped, unlike the library's LongPoint.
         */
        public LongPoint(long x, long y, long z) {
            this.x = x;
            this.y = y;
        }

        public long getX() {
            return x;
        }

        public long getY() {
            return y;
        }
    }
}
