/*
 * Edits window types in an OptionsPanel whose library GbxmlConverter.mergeSchemaElements builds
 * from the document root. Apply copies the library's WindowType children into the root and saves
 * the file. Reset rebuilds the library from the root, OK applies and then closes, and Cancel only
 * closes.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Modal dialog that edits a working copy of the document's window types until it is applied.
 */
final class MainDialog {

	private static Namespace gbxmlNamespace = Namespace.getNamespace("http://www.gbxml.org/schema");
	Shell shell;
	OptionsPanel panel;

	private GbxmlDocument document;

	MainDialog(GbxmlDocument document) {
		this.document = document;
		this.shell = new Shell(Display.getCurrent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		this.shell.setText("Window types");
		this.shell.setSize(700, 500);
		this.shell.setLayout(new GridLayout(5, false));

		this.panel = new OptionsPanel(this.shell, GbxmlConverter.mergeSchemaElements(document.root));
		this.panel.composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 5, 1));

		OptionsPanel.addButton(this.shell, "Apply", new ApplyListener(this));
		OptionsPanel.addButton(this.shell, "Reset", new ResetListener(this));
		OptionsPanel.addButton(this.shell, "OK", new ConfirmListener(this));
		OptionsPanel.addButton(this.shell, "Cancel", new CancelListener(this));
		OptionsPanel.addButton(this.shell, "Close", new CloseDialogListener(this));
	}

	/**
	 * Replaces the document's window types with copies of the working copy's and saves the file.
	 */
	final void apply() {
		Element root = this.document.root;
		List<Element> old = root.getChildren("WindowType", gbxmlNamespace);
		// The new entries take the place of the first existing WindowType, or go at the end of the
		// root when there is none; for example, with old ones at indexes 4 and 6, the copies start
		// at 4.
		int index = old.isEmpty() ? root.getContentSize() : root.indexOf(old.get(0));
		root.removeChildren("WindowType", gbxmlNamespace);
		for (Element entry : this.panel.library.getChildren("WindowType", gbxmlNamespace)) {
			// Cloning leaves the library's elements in the panel; JDOM refuses to add an element
			// that already has a parent.
			root.addContent(index++, entry.clone());
		}
		try {
			this.document.save();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	final void reset() {
		this.panel.library = GbxmlConverter.mergeSchemaElements(this.document.root);
		// Null clears the selection, so the name field empties as well.
		this.panel.refresh(null);
	}

	final void confirm() {
		apply();
		this.shell.close();
	}

	final void cancel() {
		this.shell.close();
	}

}
