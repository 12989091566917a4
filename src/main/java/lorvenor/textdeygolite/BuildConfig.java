package lorvenor.textdeygolite;

public final class BuildConfig {

	public static final boolean DEBUG = true;
}
