package app.analytics;

import java.util.HashMap;
import java.util.Map;

public class ParamGroups {
    public static class ParamSet {
        public Map<String, String> values = new HashMap<String, String>();
        public Map<String, String> labels = new HashMap<String, String>();
        public Map<String, String> extras = new HashMap<String, String>();
    }

    public static final ParamSet groupOne = new ParamSet();
    public static final ParamSet groupTwo = new ParamSet();
    public static final ParamSet groupThree = new ParamSet();
    public static final ParamSet groupFour = new ParamSet();

}
