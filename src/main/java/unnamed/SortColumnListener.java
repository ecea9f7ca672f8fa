/*
 * Handles clicks on a table column header: a newly chosen column becomes the sort column in
 * ascending order, a repeat click flips the direction, and the supplied action then reorders the
 * rows.
 */
package unnamed;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

final class SortColumnListener extends SelectionAdapter {

	private Table table;
	private TableColumn sortColumn;
	private Runnable sortAction;

	SortColumnListener(Table table, TableColumn sortColumn, Runnable sortAction) {
		this.table = table;
		this.sortColumn = sortColumn;
		this.sortAction = sortAction;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		if (table.getSortColumn() != sortColumn) {
			table.setSortColumn(sortColumn);
			table.setSortDirection(SWT.UP);
		} else {
			table.setSortDirection(table.getSortDirection() == SWT.UP ? SWT.DOWN : SWT.UP);
		}
		// Runs last so the sort action can read the table's updated sort column and direction.
		sortAction.run();
	}

}
