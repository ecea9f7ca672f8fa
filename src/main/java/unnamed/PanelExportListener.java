/*
 * Forwards a plain widget selection, such as a button press, to the options panel's exportEntries
 * method.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PanelExportListener extends SelectionAdapter {
	
	private OptionsPanel panel;
	
	PanelExportListener(OptionsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		panel.exportEntries();
	}

}
