package fennevio.apps.screen.ui.widget;

import java.io.File;

/**
 * A file shown in the gallery.
 */
public final class FileItem
{
	public final File file;

	public FileItem( File file )
	{
		this.file = file;
	}
}
