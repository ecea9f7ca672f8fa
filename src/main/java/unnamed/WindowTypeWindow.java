/*
 * Builds a modal editor window whose text fields read from and write straight into a JDOM element,
 * with one label and one field per row in a two-column grid. Plain fields each map to the child
 * element with a given name. The solar fields map to SolarHeatGainCoeff children told apart by
 * their solarIncidentAngle attribute, and the last solar field covers the child that has no angle.
 * Each keystroke changes the element at once, so there is no commit or undo step. Calling show
 * opens the shell and then sets the unit and type attributes on the children that already exist.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.jdom2.Element;
import org.jdom2.Namespace;

public final class WindowTypeWindow {

	/**
	 * Every lookup and every new child uses this namespace, so children in any other namespace are
	 * neither shown nor updated.
	 */
	private static Namespace gbxmlNamespace = Namespace.getNamespace("http://www.gbxml.org/schema");
	/**
	 * Package-visible so CloseWindowListener can dispose it.
	 */
	Shell shell;

	private Element element;

	public WindowTypeWindow(Element element) {
		this.element = element;
		this.shell = new Shell(Display.getCurrent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		this.shell.setText("WindowType");
		this.shell.setSize(400, 400);
		this.shell.setLayout(new GridLayout(2, false));
		// Escape closes the window, while other traversal keys keep their default behaviour.
		this.shell.addTraverseListener(event -> {
			if (event.keyCode == SWT.ESC) {
				this.shell.close();
			}
		});

		addTextField("Name", "Name");
		addTextField("Description", "Description");
		addTextField("U-Value (W/(m².K))", "U-value");

		addSolarField("SolarHeatGainCoeff (0°)", "SolarHeatGainCoeff", "0");
		addSolarField("SolarHeatGainCoeff (40°)", "SolarHeatGainCoeff", "40");
		addSolarField("SolarHeatGainCoeff (50°)", "SolarHeatGainCoeff", "50");
		addSolarField("SolarHeatGainCoeff (60°)", "SolarHeatGainCoeff", "60");
		addSolarField("SolarHeatGainCoeff (70°)", "SolarHeatGainCoeff", "70");
		addSolarField("SolarHeatGainCoeff (80°)", "SolarHeatGainCoeff", "80");
		// A null angle matches only a SolarHeatGainCoeff without a solarIncidentAngle attribute,
		// because getAttributeValue returns null when the attribute is absent.
		addSolarField("SolarHeatGainCoeff", "SolarHeatGainCoeff", null);
		addTextField("Transmittance", "Transmittance");

		Button closeButton = new Button(this.shell, SWT.PUSH);
		closeButton.setText("Close");
		closeButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false, 2, 1));
		closeButton.addSelectionListener(new CloseWindowListener(this));
	}

	public final void show() {
		this.shell.open();
		applyUnitAttributes();
	}

	// Sets the fixed unit and type attributes expected by the gbXML schema
	private void applyUnitAttributes() {
		this.element.getChildren("Transmittance", gbxmlNamespace).forEach(child -> child.setAttribute("unit", "Fraction"));
		this.element.getChildren("Transmittance", gbxmlNamespace).forEach(child -> child.setAttribute("type", "Visible"));
		this.element.getChildren("U-value", gbxmlNamespace).forEach(child -> child.setAttribute("unit", "WPerSquareMeterK"));
	}

	private Text addTextField(String label, String elementName) {
		Label l = new Label(this.shell, SWT.NONE);
		l.setText(label + ":");
		Text text = new Text(this.shell, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		String existing = this.element.getChildText(elementName, gbxmlNamespace);
		if (existing != null) {
			text.setText(existing);
		}

		// The listener is added after the initial setText, so filling the field from the element
		// does not write the value back.
		text.addModifyListener(e -> {
			String value = text.getText();
			// Clearing the field removes every matching child instead of leaving an empty element.
			if (value.isEmpty()) {
				this.element.removeChildren(elementName, gbxmlNamespace);
			} else {
				List<Element> existingElements = this.element.getChildren(elementName, gbxmlNamespace);
				if (existingElements.isEmpty()) {
					Element newElement = new Element(elementName, gbxmlNamespace);
					newElement.setText(value);
					this.element.addContent(newElement);
					// A newly created Transmittance or U-value child also needs its unit and type
					// attributes. For other names, this call changes nothing on the new child.
					applyUnitAttributes();
				} else {
					// Every child with this name gets the same text, so duplicates stay equal.
					existingElements.forEach(el -> el.setText(value));
				}
			}
		});

		return text;
	}

	private void addSolarField(String label, String elementName, String angle) {
		Label l = new Label(this.shell, SWT.NONE);
		l.setText(label + ":");
		Text text = new Text(this.shell, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		String existing = getSolarValue(angle);
		// getSolarValue returns an empty string when no child matches, so the field starts blank
		// instead of receiving null.
		text.setText(existing);

		text.addModifyListener(e -> {
			String value = text.getText();
			List<Element> solarElements = this.element.getChildren("SolarHeatGainCoeff", gbxmlNamespace);
			// Only the first child with a matching angle is changed or removed. Returning at once
			// also stops iterating the live child list after a removal.
			for (Element solarElement : solarElements) {
				if (Objects.equals(solarElement.getAttributeValue("solarIncidentAngle"), angle)) {
					if (value.isEmpty()) {
						this.element.removeContent(solarElement);
					} else {
						solarElement.setText(value);
					}
					return;
				}
			}
			// For example, typing 0.6 into the 40° field when no child has angle 40 adds a
			// SolarHeatGainCoeff with solarIncidentAngle 40 and text 0.6. An empty value with no
			// match adds nothing.
			if (!value.isEmpty()) {
				Element newElement = new Element("SolarHeatGainCoeff", gbxmlNamespace);
				if (angle != null) {
					newElement.setAttribute("solarIncidentAngle", angle);
				}
				newElement.setText(value);
				this.element.addContent(newElement);
			}
		});
	}

	private String getSolarValue(String angle) {
		List<Element> solarElements = this.element.getChildren("SolarHeatGainCoeff", gbxmlNamespace);
		for (Element solarElement : solarElements) {
			// This uses the same first-match rule as the modify listener, so the field shows the
			// very child it later edits.
			if (Objects.equals(solarElement.getAttributeValue("solarIncidentAngle"), angle)) {
				return solarElement.getText();
			}
		}
		return "";
	}

}
