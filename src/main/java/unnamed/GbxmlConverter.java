package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.Namespace;

public final class GbxmlConverter {

    /**
     * Child lookups below match only elements in this namespace, so gbXML files written without it
     * yield no constructions, surfaces or openings.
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
        // The result is a fresh root in the gbXML namespace; the source tree is never modified
        // because every copied element is a clone.
        Element result = new Element("gbXML", gbxmlNamespace);

        for (Element construction : source.getChildren("Construction", gbxmlNamespace)) {
            Element clone = construction.clone();
            if (clone.getChild("Name", gbxmlNamespace) == null) {
                Element name = new Element("Name", gbxmlNamespace);
                // When the element has no id attribute the added Name element carries no text.
                name.setText(clone.getAttributeValue("id"));
                clone.addContent(name);
            }
            result.addContent(clone);
        }

        for (Element construction : source.getChildren("Material", gbxmlNamespace)) {
            Element clone = construction.clone();
            if (clone.getChild("Name", gbxmlNamespace) == null) {
                Element name = new Element("Name", gbxmlNamespace);
                name.setText(clone.getAttributeValue("id"));
                clone.addContent(name);
            }
            result.addContent(clone);
        }

        for (Element construction : source.getChildren("WindowType", gbxmlNamespace)) {
            Element clone = construction.clone();
            if (clone.getChild("Name", gbxmlNamespace) == null) {
                Element name = new Element("Name", gbxmlNamespace);
                name.setText(clone.getAttributeValue("id"));
                clone.addContent(name);
            }
            result.addContent(clone);
        }

        // Layers are copied unchanged and get no Name fallback, unlike the three element kinds
        // above.
        for (Element construction : source.getChildren("Layer", gbxmlNamespace)) {
            Element clone = construction.clone();
            result.addContent(clone);
        }

        return result;
    }

    /**
     * Uvozi dele iz gbxml-a.
     *
     * @param gbxml Korenski element gbxml datoteke.
     */
    public static List parseSurfaces(Element gbxml) throws IOException {
        List result = new ArrayList<>();
        // Only the local name is checked here; a gbXML root in another namespace passes this test
        // but then finds no Campus children.
        if (!gbxml.getName().equals("gbXML")) {
            throw new IOException("Invalid XML format: Root element is not 'gbXML'");
        }

        for (Element campus : gbxml.getChildren("Campus", gbxmlNamespace)) {
            for (Element telement : campus.getChildren("Surface", gbxmlNamespace)) {
                SurfaceRecord tab = new SurfaceRecord();
                tab.geometry = parseGeometry(telement);
                tab.id = telement.getAttributeValue("id");
                // An empty list when the surface lists no AdjacentSpaceId elements.
                tab.adjacentSpaceIds = parseAdjacentSpaceIds(telement);
                tab.surfaceType = telement.getAttributeValue("surfaceType");
                tab.constructionIdRef = telement.getAttributeValue("constructionIdRef");
                tab.windowTypeIdRef = telement.getAttributeValue("windowTypeIdRef");
                // Each surface is added before its openings, so an opening always follows its
                // parent surface in the result.
                result.add(tab);

                // Odprtine prevzamejo prostore, konstrukcijo in tip okna od svoje ploskve
                for (Element opening : telement.getChildren("Opening", gbxmlNamespace)) {
                    SurfaceRecord opfile = new SurfaceRecord();
                    opfile.geometry = parseGeometry(opening);
                    opfile.id = opening.getAttributeValue("id");
                    // Spaces are read from the parent surface, not from the opening, so an opening
                    // always reports the same adjacent spaces as its surface.
                    opfile.adjacentSpaceIds = parseAdjacentSpaceIds(telement);
                    opfile.parentSurfaceId = telement.getAttributeValue("id");
                    // The opening's openingType takes the place of surfaceType, so the two kinds
                    // of record share one field.
                    opfile.surfaceType = opening.getAttributeValue("openingType");
                    opfile.constructionIdRef = telement.getAttributeValue("constructionIdRef");
                    opfile.windowTypeIdRef = telement.getAttributeValue("windowTypeIdRef");
                    result.add(opfile);
                }
            }
        }
        return result;
    }

    /**
     * Reads only the first PolyLoop path under PlanarGeometry; an element without one yields an
     * empty point list.
     */
    private static List parseGeometry(Element rucSurface) {
        List points = new ArrayList<>();
        List cartesianPoints = XPathQuery.select(rucSurface, "gbxml:PlanarGeometry/gbxml:PolyLoop/gbxml:CartesianPoint");
        for (Element ucartesianPoint : (List<Element>) cartesianPoints) {
            // Each CartesianPoint needs at least three Coordinate children with numeric text,
            // otherwise indexing or parsing throws.
            List<Element> ucoords = ucartesianPoint.getChildren("Coordinate", gbxmlNamespace);
            Point3D point = new Point3D(
                    Double.parseDouble(ucoords.get(0).getText()),
                    Double.parseDouble(ucoords.get(1).getText()),
                    Double.parseDouble(ucoords.get(2).getText()));
            points.add(point);
        }
        return points;
    }

    private static List parseAdjacentSpaceIds(Element rucSurface) {
        List result = new ArrayList<>();
        for (Element uadjacentSpaceId : rucSurface.getChildren("AdjacentSpaceId", gbxmlNamespace)) {
            String spaceIdRef = uadjacentSpaceId.getAttributeValue("spaceIdRef");
            result.add(spaceIdRef);
        }
        return result;
    }

}
