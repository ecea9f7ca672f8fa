/*
 * Handles both selection kinds on one widget: a plain selection enables the stored button, while a
 * default selection, such as a double-click or Enter, calls the dialog's ok method.
 */
package unnamed;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

final class DialogEnableButtonListener implements SelectionListener {
	
	private WindowDialog dialog;
	private Button button;
	
	DialogEnableButtonListener(WindowDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public final void widgetDefaultSelected(SelectionEvent event) {
		dialog.ok();
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		button.setEnabled(true);
	}

}
