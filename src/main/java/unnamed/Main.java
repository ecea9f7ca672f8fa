/*
 * Exits with status 2 when no file is named. Otherwise it opens the main window on that file and
 * runs the SWT event loop until the window is disposed. On an IOException it prints the message
 * and exits with status 1.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import org.eclipse.swt.widgets.Display;

/**
 * Opens the gbXML file named by the first argument in the main window.
 */
public final class Main {

	public static void main(String[] args) {
		if (args.length == 0) {
			System.err.println("Usage: Main <gbXML file>");
			System.exit(2);
		}
		Display display = new Display();
		try {
			Frame frame = new Frame(new GbxmlDocument(new File(args[0])));
			frame.shell.open();
			while (!frame.shell.isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
		} catch (IOException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		} finally {
			display.dispose();
		}
	}

}
