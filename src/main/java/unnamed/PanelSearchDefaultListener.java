/*
 * Calls the options panel's search only on a default selection, such as pressing Enter in a field,
 * ignoring plain selections.
 */
package unnamed;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class PanelSearchDefaultListener extends SelectionAdapter {
	
	private OptionsPanel panel;
	
	PanelSearchDefaultListener(OptionsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void widgetDefaultSelected(SelectionEvent event) {
		panel.search();
	}

}
