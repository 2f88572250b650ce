package fennevio.apps.screen;

/** Raw resources the code uses (R.raw). */
public final class RawResources
{
	public static final int camera_shot2 = R.raw.camera_shot2;
}
