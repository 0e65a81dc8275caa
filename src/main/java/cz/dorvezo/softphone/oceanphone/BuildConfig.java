package cz.dorvezo.softphone.oceanphone;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
