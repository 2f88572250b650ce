/*
 * Gives the fragment's grid the loaded items as its adapter and their column count.
 */
package fennevio.apps.screen.ui;

/**
 * Puts the loaded list in the gallery's grid.
 */
final class ShowGalleryTask implements Runnable
{
	final GalleryLoader loader;

	ShowGalleryTask( GalleryLoader loader )
	{
		this.loader = loader;
	}

	@Override
	public final void run()
	{
		GalleryFragment fragment = loader.fragment;

		// When the grid is null, the loaded list is dropped and nothing is shown.
		if ( fragment.gridView != null )
		{
			fragment.gridView.setNumColumns( fragment.items.columns );
			fragment.gridView.setAdapter( fragment.items );
		}
	}
}
