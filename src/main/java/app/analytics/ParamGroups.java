/*
 * Holds four global ParamSet instances, each bundling three string-to-string maps; the fields are
 * final, but the maps are mutable and shared across the process.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

public class ParamGroups {
    public static class ParamSet {
        public Map<String, String> paramsOne = new HashMap<String, String>();
        public Map<String, String> paramsTwo = new HashMap<String, String>();
        public Map<String, String> paramsThree = new HashMap<String, String>();
    }

    public static final ParamSet groupOne = new ParamSet();
    public static final ParamSet current = new ParamSet();
    public static final ParamSet groupThree = new ParamSet();
    public static final ParamSet groupFour = new ParamSet();

}
