/*
 * Disposes the main dialog's shell on a plain selection, closing the window and destroying all its
 * child widgets.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CloseDialogListener extends SelectionAdapter {
	
	private MainDialog dialog;
	
	CloseDialogListener(MainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		dialog.shell.dispose();
	}

}
