/*
 * Forwards a plain widget selection, such as a button press, to the options panel's addEntry
 * method.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PanelAddListener extends SelectionAdapter {
	
	private OptionsPanel panel;
	
	PanelAddListener(OptionsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		panel.addEntry();
	}

}
