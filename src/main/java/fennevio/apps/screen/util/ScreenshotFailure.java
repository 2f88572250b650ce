package fennevio.apps.screen.util;

/**
 * Why the adb capture failed; its name titles the error dialog.
 */
public enum ScreenshotFailure
{
	None,
	/** adbd could not be made to listen on TCP. */
	AdbRestart,
	/** Nothing answered on the adb port. */
	AdbConnect,
	/** adbd asks for a key this app does not hold. */
	AdbAuth,
	/** adbd answered outside the protocol. */
	AdbProtocol,
	/** The framebuffer header was not one this app reads. */
	AdbFramebuffer
}
