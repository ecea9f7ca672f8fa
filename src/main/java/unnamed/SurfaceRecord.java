package unnamed;

import java.util.List;

/**
 * A surface or an opening as read by GbxmlConverter.parseSurfaces.
 */
public final class SurfaceRecord {

    /**
     * Any field may be null; Frame shows null as an empty cell.
     */
    public String id;
    public String surfaceType;
    public String constructionIdRef;
    public String windowTypeIdRef;
    // Set only for openings
    public String parentSurfaceId;
    public List<Point3D> geometry;
    public List<String> adjacentSpaceIds;
}
