package cyrabex.wxshop.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parsed answers kept under a key until the screen that asked reads them (the key travels in the
 * request's result bundle as "json_cache_key").
 */
public final class ResponseCache {
    private static final ResponseCache instance = new ResponseCache();
    private final Map<String, List<HashMap<String, Object>>> data = new HashMap<String, List<HashMap<String, Object>>>();

    public static ResponseCache getInstance() {
        return instance;
    }

    /**
     * Items under the same key add up in the order they were put.
     */
    public synchronized void put(String key, HashMap<String, Object> item) {
        if (!data.containsKey(key)) {
            data.put(key, new ArrayList<HashMap<String, Object>>());
        }
        data.get(key).add(item);
    }

    public synchronized List<HashMap<String, Object>> getData(String key) {
        // This is null for an unknown key. Otherwise it returns the stored list itself.
        return data.get(key);
    }

    /**
     * This is the only removal; it drops every key at once.
     */
    public synchronized void clear() {
        data.clear();
    }
}
