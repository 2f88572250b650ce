package fennevio.apps.screen;

/** Menus the code uses (R.menu). */
public final class Menus
{
	public static final int help = R.menu.help;
	public static final int popupmenu = R.menu.popupmenu;
}
