/*
 * Holds an ad's type, url, extras and headers, each tagged with @FieldKey. url starts null while
 * both maps start as empty HashMaps, and only type and the two maps have getters.
 */
package ads.data;

import annotation.FieldKey;

import java.util.HashMap;
import java.util.Map;

public class AdData {
    @FieldKey("")
    private String type;
    @FieldKey("")
    private String url = null;
    @FieldKey("")
    private Map<String,String> extras = new HashMap<>();
    @FieldKey("")
    private Map<String,String> headers = new HashMap<>();

    
    public Map<String,String> getExtras() {
        return extras;
    }

    
    public String getType() {
        return type;
    }

    
    public Map<String, String> getHeaders() {
        return headers;
    }
}
