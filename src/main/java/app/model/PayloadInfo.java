package app.model;

/**
 * The share payload the game sends as JSON.
 */
public class PayloadInfo {
    public String primaryValue;
    public String secondaryValue;
}
