/*
 * Edits the WindowType children of a library element through a filterable table, a name field and
 * buttons. Each edit changes the library's JDOM tree directly, and refresh then rebuilds the table
 * and reselects the changed element. Table items hold their Element as data, so selected() maps
 * the selection back to the tree. New and duplicated entries get ids from freshId, which checks
 * every descendant of the library, not only WindowTypes.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.filter.Filters;

/**
 * Lists the WindowType entries of a library element and edits them in place.
 */
final class OptionsPanel {

	private static Namespace gbxmlNamespace = Namespace.getNamespace("http://www.gbxml.org/schema");
	Composite composite;
	Element library;
	Table table;
	Text searchText;
	Text nameText;

	/**
	 * Text of the last search; refresh keeps only entries whose name contains it, ignoring case,
	 * so the empty string lists them all.
	 */
	private String filter = "";

	OptionsPanel(Composite parent, Element library) {
		this.library = library;
		this.composite = new Composite(parent, SWT.NONE);
		this.composite.setLayout(new GridLayout(3, false));

		this.searchText = new Text(this.composite, SWT.BORDER | SWT.SEARCH);
		this.searchText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		this.searchText.addSelectionListener(new PanelSearchDefaultListener(this));
		addButton(this.composite, "Search", new PanelSearchListener(this));
		addButton(this.composite, "Clear", new PanelClearSearchListener(this));

		this.table = new Table(this.composite, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		this.table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		this.table.addSelectionListener(new RunnableSelectionAdapter(this::showName));
		this.table.addSelectionListener(new PanelOpenDefaultListener(this));

		new Label(this.composite, SWT.NONE).setText("Name:");
		this.nameText = new Text(this.composite, SWT.BORDER);
		this.nameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		this.nameText.addSelectionListener(new PanelEditDefaultListener(this));

		Composite buttons = new Composite(this.composite, SWT.NONE);
		buttons.setLayout(new RowLayout());
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		addButton(buttons, "Add", new PanelAddListener(this));
		addButton(buttons, "Edit", new PanelEditListener(this));
		addButton(buttons, "Open", new PanelOpenListener(this));
		addButton(buttons, "Duplicate", new PanelDuplicateListener(this));
		addButton(buttons, "Remove", new PanelRemoveListener(this));
		addButton(buttons, "Up", new PanelMoveUpListener(this));
		addButton(buttons, "Down", new PanelMoveDownListener(this));
		addButton(buttons, "Import…", new PanelImportListener(this));
		addButton(buttons, "Export…", new PanelExportListener(this));
		refresh(null);
	}

	static void addButton(Composite parent, String text, SelectionListener listener) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.addSelectionListener(listener);
	}

	/**
	 * The entry's Name, or its id when it has none.
	 */
	static String name(Element entry) {
		String name = entry.getChildText("Name", gbxmlNamespace);
		return name != null ? name : entry.getAttributeValue("id");
	}

	static Set<String> ids(Element library) {
		Set<String> ids = new HashSet<>();
		// Collects the id of every element below the library at any depth; an element without an
		// id adds null to the set.
		library.getDescendants(Filters.element()).forEach(element -> ids.add(element.getAttributeValue("id")));
		return ids;
	}

	/**
	 * An id that no element of the library has.
	 */
	static String freshId(Element library) {
		Set<String> ids = ids(library);
		int n = 1;
		// Tries WindowType-1, WindowType-2 and so on, and stops at the first free number; with
		// WindowType-1 and WindowType-3 taken, the result is WindowType-2.
		while (ids.contains("WindowType-" + n)) {
			n++;
		}
		return "WindowType-" + n;
	}

	private List<Element> entries() {
		// Only direct children in the gbXML namespace count; the list is JDOM's live view, so it
		// reflects later changes to the library.
		return this.library.getChildren("WindowType", gbxmlNamespace);
	}

	private Element selected() {
		// The table allows single selection only, so the first selected item is the only one.
		return this.table.getSelectionCount() == 0 ? null : (Element) this.table.getSelection()[0].getData();
	}

	/**
	 * Lists the entries that match the search, selecting the given one.
	 */
	final void refresh(Element select) {
		this.table.removeAll();
		for (Element entry : entries()) {
			if (name(entry).toLowerCase().contains(this.filter.toLowerCase())) {
				TableItem item = new TableItem(this.table, SWT.NONE);
				item.setText(name(entry));
				item.setData(entry);
				if (entry == select) {
					this.table.setSelection(item);
				}
			}
		}
		// Runs after every rebuild so the name field matches the new selection, or empties when
		// nothing is selected.
		showName();
	}

	private void showName() {
		Element entry = selected();
		this.nameText.setText(entry == null ? "" : name(entry));
	}

	final void addEntry() {
		String id = freshId(this.library);
		Element entry = new Element("WindowType", gbxmlNamespace).setAttribute("id", id);
		entry.addContent(new Element("Name", gbxmlNamespace).setText(id));
		this.library.addContent(entry);
		refresh(entry);
	}

	final void editEntry() {
		Element entry = selected();
		if (entry == null) {
			return;
		}
		Element name = entry.getChild("Name", gbxmlNamespace);
		// An entry without a Name shows its id; editing gives it a Name element first.
		if (name == null) {
			entry.addContent(name = new Element("Name", gbxmlNamespace));
		}
		name.setText(this.nameText.getText());
		refresh(entry);
	}

	/**
	 * Opens the selected entry in a WindowTypeWindow; the table shows its Name again once it closes.
	 */
	final WindowTypeWindow openEntry() {
		Element entry = selected();
		if (entry == null) {
			return null;
		}
		WindowTypeWindow window = new WindowTypeWindow(entry);
		// Refreshing on dispose picks up any name the window changed and selects the entry again.
		window.shell.addDisposeListener(event -> refresh(entry));
		window.show();
		return window;
	}

	final void duplicateEntry() {
		Element entry = selected();
		if (entry == null) {
			return;
		}
		// The clone keeps the original's children, including its Name, and gets only a new id; it
		// goes directly after the original in the library's content.
		Element copy = entry.clone().setAttribute("id", freshId(this.library));
		this.library.addContent(this.library.indexOf(entry) + 1, copy);
		refresh(copy);
	}

	final void removeEntry() {
		Element entry = selected();
		if (entry != null) {
			entry.detach();
			refresh(null);
		}
	}

	final void moveEntryUp() {
		moveEntry(-1);
	}

	final void moveEntryDown() {
		moveEntry(1);
	}

	// Swaps the selected entry with the WindowType step places away
	private void moveEntry(int step) {
		Element entry = selected();
		if (entry == null) {
			return;
		}
		List<Element> entries = entries();
		// Neighbours are counted among WindowType entries only; moving the first entry up or the
		// last one down does nothing.
		int other = entries.indexOf(entry) + step;
		if (other < 0 || other >= entries.size()) {
			return;
		}
		// These are positions in the library's full content list, which may hold text or other
		// elements between the two entries.
		int a = this.library.indexOf(entry);
		int b = this.library.indexOf(entries.get(other));
		int low = Math.min(a, b);
		int high = Math.max(a, b);
		// The higher index is removed first so the lower one still points at its element, and the
		// lower slot is refilled first so that high is right again. For example, with a = 5 and b
		// = 3: remove 5, remove 3, put the old 5 at 3, then put the old 3 at 5.
		Element highEntry = (Element) this.library.removeContent(high);
		Element lowEntry = (Element) this.library.removeContent(low);
		this.library.addContent(low, highEntry);
		this.library.addContent(high, lowEntry);
		refresh(entry);
	}

	final void search() {
		this.filter = this.searchText.getText();
		// Keeps the current selection when it still matches the new filter.
		refresh(selected());
	}

	final void clearSearch() {
		this.searchText.setText("");
		search();
	}

	final void importEntries() {
		String path = new FileDialog(this.composite.getShell(), SWT.OPEN).open();
		if (path != null) {
			importEntries(path).shell.open();
		}
	}

	/**
	 * Offers the window types of the gbXML file in a Wizard, not yet opened.
	 */
	final Wizard importEntries(String path) {
		try {
			Element found = GbxmlConverter.mergeSchemaElements(new GbxmlDocument(new File(path)).root);
			// The Wizard gets the merged element's live WindowType children; only those selected
			// at Finish are cloned into this library.
			return new Wizard(this, found.getChildren("WindowType", gbxmlNamespace));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	final void exportEntries() {
		String path = new FileDialog(this.composite.getShell(), SWT.SAVE).open();
		if (path != null) {
			exportEntries(path);
		}
	}

	final void exportEntries(String path) {
		Element root = new Element("gbXML", gbxmlNamespace);
		// Exports every entry, whatever the search filter, as clones so that the library keeps its
		// own elements.
		entries().forEach(entry -> root.addContent(entry.clone()));
		try {
			GbxmlDocument.write(root, new File(path));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
