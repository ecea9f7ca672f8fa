/*
 * Shows the names of the document root's WindowTypes in a single-selection list, with OK disabled
 * at first. ok writes the chosen type's id as windowTypeIdRef on the matching Campus surface,
 * saves the file, reloads the frame's table and closes. For an opening, the id goes to its parent
 * surface.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Modal dialog that assigns one of the document's window types to a surface.
 */
final class WindowDialog {

	private static Namespace gbxmlNamespace = Namespace.getNamespace("http://www.gbxml.org/schema");
	Shell shell;
	List list;
	Button okButton;

	private Frame frame;
	private SurfaceRecord record;
	private java.util.List<Element> windowTypes;

	WindowDialog(Frame frame, SurfaceRecord record) {
		this.frame = frame;
		this.record = record;
		// Positions in the widget list match positions in this list, which ok uses to map the
		// selection to an element.
		this.windowTypes = frame.document.root.getChildren("WindowType", gbxmlNamespace);
		this.shell = new Shell(frame.shell, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		this.shell.setText("Window type of " + record.id);
		this.shell.setSize(300, 300);
		this.shell.setLayout(new GridLayout());

		this.list = new List(this.shell, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		this.list.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		this.windowTypes.forEach(windowType -> this.list.add(OptionsPanel.name(windowType)));

		this.okButton = new Button(this.shell, SWT.PUSH);
		this.okButton.setText("OK");
		this.okButton.setEnabled(false);
		this.okButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		this.okButton.addSelectionListener(new RunnableSelectionAdapter(this::ok));
		this.list.addSelectionListener(new DialogEnableButtonListener(this, this.okButton));
	}

	/**
	 * Sets the chosen window type on the surface, or on an opening's parent surface, and saves.
	 */
	final void ok() {
		int index = this.list.getSelectionIndex();
		if (index < 0) {
			return;
		}
		// An opening records its parent's id, so its window type is set on the parent surface; a
		// plain surface uses its own id.
		String surfaceId = this.record.parentSurfaceId != null ? this.record.parentSurfaceId : this.record.id;
		// Every Surface under Campus that has this id is updated, so duplicates all change.
		for (Element surface : XPathQuery.select(frame.document.root, "gbxml:Campus/gbxml:Surface")) {
			if (surfaceId.equals(surface.getAttributeValue("id"))) {
				surface.setAttribute("windowTypeIdRef", this.windowTypes.get(index).getAttributeValue("id"));
			}
		}
		try {
			frame.document.save();
			// The reload rereads the records so that the table shows the new reference.
			frame.reload();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.shell.close();
	}

}
