package app.model;

/**
 * The update the game asks for, as JSON: the package to open and an optional download URL.
 */
public class UpdateInfo {
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
