/*
 * Opens the main window on a copy of the test model in a temporary folder and drives it with
 * Widgets helpers: header sorting, assigning a window type through the dialog, and closing. Each
 * test gets a fresh frame, which is disposed afterwards unless the test already did so.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Widgets.button;
import static unnamed.Widgets.click;
import static unnamed.Widgets.column;

import java.io.File;
import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file;
	private Frame frame;

	@Before
	public void openFrame() throws Exception {
		file = Widgets.copyModel(folder.getRoot());
		frame = new Frame(new GbxmlDocument(file));
		frame.shell.open();
	}

	@After
	public void closeFrame() {
		if (!frame.shell.isDisposed()) {
			frame.shell.dispose();
		}
	}

	@Test
	public void listsSurfacesSortedByClickedHeader() {
		assertEquals("model.xml", frame.shell.getText());
		assertEquals(List.of("s2", "o1", "s1"), column(frame.table, 0));
		assertEquals(List.of("ExteriorWall", "OperableWindow", "Roof"), column(frame.table, 1));
		click(frame.table.getColumn(0));
		assertEquals(List.of("o1", "s1", "s2"), column(frame.table, 0));
		// A second click on the same header reverses the order.
		click(frame.table.getColumn(0));
		assertEquals(List.of("s2", "s1", "o1"), column(frame.table, 0));
	}

	@Test
	public void assignsWindowTypeToTheOpeningsSurface() throws Exception {
		// Row 1 is the opening o1; its window type lands on surface s2, as checked below.
		frame.table.setSelection(1);
		click(button(frame.shell, "Assign window type…"));
		Shell dialogShell = frame.shell.getShells()[0];
		org.eclipse.swt.widgets.List list = Widgets.find(dialogShell, org.eclipse.swt.widgets.List.class).get(0);
		assertEquals(List.of("Double glazing", "wt2"), List.of(list.getItems()));
		assertFalse(button(dialogShell, "OK").getEnabled());
		list.select(1);
		// Selecting from code fires no event, so the click sends the selection event that enables
		// OK.
		click(list);
		assertTrue(button(dialogShell, "OK").getEnabled());
		click(button(dialogShell, "OK"));
		assertTrue(dialogShell.isDisposed());
		// Reads the file again to check that the change was saved, not only made in memory.
		assertEquals("wt2", XPathQuery.select(new GbxmlDocument(file).root, "gbxml:Campus/gbxml:Surface[@id='s2']")
				.get(0).getAttributeValue("windowTypeIdRef"));
		// Both s2 and its opening o1 now show wt2, and s1 stays empty.
		assertEquals(List.of("wt2", "wt2", ""), column(frame.table, 3));
	}

	@Test
	public void closeDisposesTheFrame() {
		click(button(frame.shell, "Close"));
		assertTrue(frame.shell.isDisposed());
	}
}
