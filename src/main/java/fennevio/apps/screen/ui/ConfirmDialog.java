package fennevio.apps.screen.ui;

/**
 * A confirmation whose positive button opens link (ConfirmDialogListener).
 */
final class ConfirmDialog
{
	String link;
}
