// Stand-in for the ads SDK's app info (its name).
package app.engine;

/**
 * The app's info.
 */
public class AppInfo {

    public String name;
}
