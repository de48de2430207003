// Stand-in for the ads SDK's app-info module.
package app.engine;

/**
 * Provides the app info.
 */
public interface AppInfoModule extends ValueProvider {

    AppInfo provideAppInfo();
}
