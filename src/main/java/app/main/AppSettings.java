package app.main;

/** Type of MainActivity's appSettings field, which nothing assigns. */
public final class AppSettings {
}
