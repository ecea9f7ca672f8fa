/*
 * Forwards a plain widget selection, such as a button press, to the main dialog's cancel method.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CancelListener extends SelectionAdapter {
	
	private MainDialog dialog;
	
	CancelListener(MainDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		dialog.cancel();
	}

}
