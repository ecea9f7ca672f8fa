/*
 * Shows the document's surface records in a four-column table, with buttons to assign a window
 * type, edit the window types or close. The constructor builds the table, then reload parses the
 * records from the document root and fill redraws them. fill sorts first when the table has a sort
 * column. Each row keeps its record as item data, and assignWindowType hands that record and this
 * frame to the dialog, which calls reload after saving.
 */
package unnamed;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The main window: the surfaces and openings of the open gbXML file.
 */
final class Frame {

	/**
	 * Cell text getters, in the same order as the header titles; fill uses a column's table index
	 * to pick its sort key here, so the two lists must stay aligned.
	 */
	private static final List<Function<SurfaceRecord, String>> COLUMNS = List.of(
			r -> r.id, r -> r.surfaceType, r -> r.constructionIdRef, r -> r.windowTypeIdRef);

	Shell shell;
	Table table;
	final GbxmlDocument document;
	private List<SurfaceRecord> records;

	Frame(GbxmlDocument document) throws IOException {
		this.document = document;
		this.shell = new Shell(Display.getCurrent());
		this.shell.setText(document.file.getName());
		this.shell.setSize(700, 500);
		this.shell.setLayout(new GridLayout(3, false));

		this.table = new Table(this.shell, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		this.table.setHeaderVisible(true);
		this.table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		for (String title : new String[] { "Id", "Type", "Construction", "Window type" }) {
			TableColumn column = new TableColumn(this.table, SWT.NONE);
			column.setText(title);
			column.setWidth(160);
			column.addSelectionListener(new SortColumnListener(this.table, column, this::fill));
		}
		reload();

		OptionsPanel.addButton(this.shell, "Assign window type…", new RunnableSelectionAdapter(this::assignWindowType));
		OptionsPanel.addButton(this.shell, "Window types…", new RunnableSelectionAdapter(() -> new MainDialog(document).shell.open()));
		OptionsPanel.addButton(this.shell, "Close", new CloseFrameListener(this));
	}

	/**
	 * Reads the document's surfaces again and lists them.
	 */
	final void reload() throws IOException {
		this.records = GbxmlConverter.parseSurfaces(document.root);
		fill();
	}

	/**
	 * Lists the surfaces in the order of the sort column.
	 */
	private void fill() {
		TableColumn sortColumn = this.table.getSortColumn();
		if (sortColumn != null) {
			Function<SurfaceRecord, String> key = COLUMNS.get(this.table.indexOf(sortColumn));
			// Null fields sort as empty strings, so a record with no window type comes before any
			// named one in ascending order.
			Comparator<SurfaceRecord> order = Comparator.comparing(r -> Objects.toString(key.apply(r), ""));
			records.sort(this.table.getSortDirection() == SWT.DOWN ? order.reversed() : order);
		}
		this.table.removeAll();
		for (SurfaceRecord record : records) {
			TableItem item = new TableItem(this.table, SWT.NONE);
			for (int i = 0; i < COLUMNS.size(); i++) {
				item.setText(i, Objects.toString(COLUMNS.get(i).apply(record), ""));
			}
			// Kept so that assignWindowType can get the record back from the selected row.
			item.setData(record);
		}
	}

	private void assignWindowType() {
		if (this.table.getSelectionCount() > 0) {
			new WindowDialog(this, (SurfaceRecord) this.table.getSelection()[0].getData()).shell.open();
		}
	}

}
