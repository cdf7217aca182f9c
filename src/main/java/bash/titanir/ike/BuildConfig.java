package bash.titanir.ike;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
