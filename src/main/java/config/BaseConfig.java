/*
 * Converts raw string settings into typed values. Keys the subclass marks as integers are parsed,
 * list keys are split on commas and the rest stay strings; get reads the stored result.
 */
package config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ru.spbstu.pipeline.RC;

public abstract class BaseConfig {
    private final Map<String, Object> values = new HashMap<>();

    protected abstract boolean isIntSemantic(String key);

    protected abstract boolean isStrListSemantic(String key);

    public RC load_params(Map<String, String> params) {
        RC rc = RC.CODE_SUCCESS;
        for (Map.Entry<String, String> e : params.entrySet()) {
            String key = e.getKey(), value = e.getValue();
            if (!isIntSemantic(key))
                values.put(key, isStrListSemantic(key) ? Arrays.asList(value.split(",")) : value);
            else try {
                values.put(key, Integer.parseInt(value));
            } catch (NumberFormatException x) {
                // A bad number sets the semantic error but the loop goes on, so the other keys
                // still load.
                rc = RC.CODE_CONFIG_SEMANTIC_ERROR;
            }
        }
        return rc;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
