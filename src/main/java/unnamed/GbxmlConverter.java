/*
 * Reads gbXML elements with JDOM. One static method copies construction, material, window-type and
 * layer definitions into a fresh gbXML root. Another flattens every surface and opening under each
 * Campus into a list of SurfaceRecord objects, taking polygon vertices from an XPath query and
 * adjacent spaces from direct child lookups. Both work only in the gbXML namespace held in the
 * shared static field; the instance just stores the document it was built with.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.Namespace;

public final class GbxmlConverter {

    /**
     * Every child lookup passes this namespace, so elements with the same local name in no
     * namespace or in another namespace are not matched.
     */
    private static Namespace gbxmlNamespace = Namespace.getNamespace("http://www.gbxml.org/schema");

    public final GbxmlDocument model;

    public GbxmlConverter(GbxmlDocument model) {
        this.model = model;
    }


    /**
     * Copies the Construction, Material, WindowType and Layer elements of the source into a new gbXML element.
     * Constructions, materials and window types without a Name get one holding their id.
     */
    public static Element mergeSchemaElements(Element source) {
        // Only direct children of source are read, and they are appended grouped by kind
        // (constructions, then materials, window types and layers), whatever their order in the
        // source.
        Element result = new Element("gbXML", gbxmlNamespace);

        for (Element construction : source.getChildren("Construction", gbxmlNamespace)) {
            // The clone is modified rather than the source element, so the source tree stays
            // unchanged; an added Name goes at the end of the clone's content.
            Element clone = construction.clone();
            if (clone.getChild("Name", gbxmlNamespace) == null) {
                Element name = new Element("Name", gbxmlNamespace);
                name.setText(clone.getAttributeValue("id"));
                clone.addContent(name);
            }
            result.addContent(clone);
        }

        for (Element material : source.getChildren("Material", gbxmlNamespace)) {
            Element clone = material.clone();
            if (clone.getChild("Name", gbxmlNamespace) == null) {
                Element name = new Element("Name", gbxmlNamespace);
                name.setText(clone.getAttributeValue("id"));
                clone.addContent(name);
            }
            result.addContent(clone);
        }

        for (Element windowType : source.getChildren("WindowType", gbxmlNamespace)) {
            Element clone = windowType.clone();
            if (clone.getChild("Name", gbxmlNamespace) == null) {
                Element name = new Element("Name", gbxmlNamespace);
                name.setText(clone.getAttributeValue("id"));
                clone.addContent(name);
            }
            result.addContent(clone);
        }

        for (Element layer : source.getChildren("Layer", gbxmlNamespace)) {
            Element clone = layer.clone();
            result.addContent(clone);
        }

        return result;
    }

    /**
     * Uvozi dele iz gbxml-a.
     *
     * @param gbxml Korenski element gbxml datoteke.
     */
    public static List<SurfaceRecord> parseSurfaces(Element gbxml) throws IOException {
        List<SurfaceRecord> result = new ArrayList<>();
        // Only the local name is checked, so a root in any namespace passes, but its Campus
        // children must still be in the gbXML namespace to be found.
        if (!gbxml.getName().equals("gbXML")) {
            throw new IOException("Invalid XML format: Root element is not 'gbXML'");
        }

        for (Element campus : gbxml.getChildren("Campus", gbxmlNamespace)) {
            // Each surface record is added before its openings, so a surface with two openings
            // yields three consecutive entries in document order.
            for (Element surface : campus.getChildren("Surface", gbxmlNamespace)) {
                SurfaceRecord surfaceRecord = new SurfaceRecord();
                surfaceRecord.geometry = parseGeometry(surface);
                surfaceRecord.id = surface.getAttributeValue("id");
                surfaceRecord.adjacentSpaceIds = parseAdjacentSpaceIds(surface);
                surfaceRecord.surfaceType = surface.getAttributeValue("surfaceType");
                surfaceRecord.constructionIdRef = surface.getAttributeValue("constructionIdRef");
                surfaceRecord.windowTypeIdRef = surface.getAttributeValue("windowTypeIdRef");
                result.add(surfaceRecord);

                // Odprtine prevzamejo prostore, konstrukcijo in tip okna od svoje ploskve
                for (Element opening : surface.getChildren("Opening", gbxmlNamespace)) {
                    SurfaceRecord openingRecord = new SurfaceRecord();
                    openingRecord.geometry = parseGeometry(opening);
                    openingRecord.id = opening.getAttributeValue("id");
                    openingRecord.adjacentSpaceIds = parseAdjacentSpaceIds(surface);
                    // parentSurfaceId is set only on opening records, and an opening's surfaceType
                    // comes from its openingType attribute, while its geometry and id are its own.
                    openingRecord.parentSurfaceId = surface.getAttributeValue("id");
                    openingRecord.surfaceType = opening.getAttributeValue("openingType");
                    openingRecord.constructionIdRef = surface.getAttributeValue("constructionIdRef");
                    openingRecord.windowTypeIdRef = surface.getAttributeValue("windowTypeIdRef");
                    result.add(openingRecord);
                }
            }
        }
        return result;
    }

    private static List<Point3D> parseGeometry(Element element) {
        List<Point3D> points = new ArrayList<>();
        // The relative path reads only points under a direct PlanarGeometry child, so a surface's
        // geometry does not include the points of its Opening children.
        List<Element> cartesianPoints = XPathQuery.select(element, "gbxml:PlanarGeometry/gbxml:PolyLoop/gbxml:CartesianPoint");
        for (Element cartesianPoint : cartesianPoints) {
            List<Element> coordinates = cartesianPoint.getChildren("Coordinate", gbxmlNamespace);
            // Only the first three Coordinate children are used, as x, y and z; fewer than three
            // throws IndexOutOfBoundsException and non-numeric text throws NumberFormatException,
            // failing the whole parse.
            Point3D point = new Point3D(
                    Double.parseDouble(coordinates.get(0).getText()),
                    Double.parseDouble(coordinates.get(1).getText()),
                    Double.parseDouble(coordinates.get(2).getText()));
            points.add(point);
        }
        return points;
    }

    private static List<String> parseAdjacentSpaceIds(Element surface) {
        List<String> result = new ArrayList<>();
        for (Element adjacentSpaceId : surface.getChildren("AdjacentSpaceId", gbxmlNamespace)) {
            // Order and duplicates are kept; an AdjacentSpaceId without spaceIdRef adds null.
            result.add(adjacentSpaceId.getAttributeValue("spaceIdRef"));
        }
        return result;
    }

}
