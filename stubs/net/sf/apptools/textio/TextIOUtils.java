// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Transformer;

/**
 * Applies key-based transforms to data maps.
 */
public class TextIOUtils {

    /**
     * Returns a copy of dataMap in which each value whose key has a transformer is replaced by the
     * transformed value. Null transforms return dataMap itself.
     */
    public static Map<String, String> transformDataMap(Map<String, String> dataMap,
            Map<String, Transformer> transforms) {
        if (transforms == null) {
            return dataMap;
        }
        Map<String, String> result = new HashMap<String, String>(dataMap);
        for (Map.Entry<String, Transformer> t : transforms.entrySet()) {
            if (result.containsKey(t.getKey())) {
                result.put(t.getKey(), (String) t.getValue().transform(result.get(t.getKey())));
            }
        }
        return result;
    }

    /**
     * Transforms each map in turn, keeping their order.
     */
    public static List<Map<String, String>> transformDataMaps(Collection<Map<String, String>> dataMaps,
            Map<String, Transformer> transforms) {
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        for (Map<String, String> dataMap : dataMaps) {
            result.add(transformDataMap(dataMap, transforms));
        }
        return result;
    }
}
