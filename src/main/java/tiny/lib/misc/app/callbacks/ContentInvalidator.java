package tiny.lib.misc.app.callbacks;

/**
 * Redraws content whose parts arrived after it was first shown.
 */
public interface ContentInvalidator
{
	int invalidateContent();
}
