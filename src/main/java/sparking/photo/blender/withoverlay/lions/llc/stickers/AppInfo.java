/*
 * Holds one app's name, package and icon URL through plain getters and setters. It also keeps two
 * static lists that setExitApps and setTopApps replace wholesale.
 */
package sparking.photo.blender.withoverlay.lions.llc.stickers;

import java.util.ArrayList;

/**
 * One app of the exit screen's lists: its name, package and icon URL.
 */
public class AppInfo {
    /**
     * Both lists start empty rather than null; each setter stores the caller's own list object,
     * not a copy.
     */
    private static ArrayList exitApps = new ArrayList();
    private static ArrayList topApps = new ArrayList();

    private String appName;
    private String packageName;
    private String appIcon;

    public static void setExitApps(ArrayList apps) {
        exitApps = apps;
    }

    public static void setTopApps(ArrayList apps) {
        topApps = apps;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
