package tiny.lib.misc.utils;

/**
 * Work that TaskUtils runs off the UI thread.
 */
public abstract class BackgroundTask implements Runnable
{
}
