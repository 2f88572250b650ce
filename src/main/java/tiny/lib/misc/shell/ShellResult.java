package tiny.lib.misc.shell;

import java.util.ArrayList;
import java.util.List;

/**
 * What a command run by RootShell gave: its exit status, its output as text lines and the same
 * output as bytes (null when it printed nothing).
 */
public final class ShellResult
{
	public int exitCode = -1;
	public final List<String> lines = new ArrayList<String>();
	public byte[] data;

	public boolean isSuccess()
	{
		return exitCode == 0;
	}
}
