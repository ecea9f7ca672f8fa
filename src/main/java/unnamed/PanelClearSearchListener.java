/*
 * Forwards a plain widget selection, such as a button press, to the options panel's clearSearch
 * method.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PanelClearSearchListener extends SelectionAdapter {
	
	private OptionsPanel panel;
	
	PanelClearSearchListener(OptionsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void widgetSelected(SelectionEvent event) {
		panel.clearSearch();
	}

}
