/*
 * Handles both selection kinds on one widget: a plain selection enables the stored button, while a
 * default selection, such as a double-click or Enter, calls the wizard's finish method.
 */
package unnamed;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

final class EnableButtonListener implements SelectionListener {
	
	private Wizard wizard;
	private Button button;
	
	EnableButtonListener(Wizard wizard, Button button) {
		this.wizard = wizard;
		this.button = button;
	}

	@Override
	public final void widgetDefaultSelected(SelectionEvent event) {
		wizard.finish();
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		button.setEnabled(true);
	}

}
