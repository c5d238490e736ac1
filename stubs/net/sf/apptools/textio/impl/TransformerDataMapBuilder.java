// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio.impl;

import java.util.HashMap;
import java.util.Map;

import net.sf.apptools.textio.DataMapBuilder;

import org.apache.commons.collections.Transformer;

/**
 * Builds a data map holding, for each key, what its transformer makes of the object.
 */
public class TransformerDataMapBuilder<T> implements DataMapBuilder<T> {

    protected Map<String, Transformer> transformers;

    public TransformerDataMapBuilder(Map<String, Transformer> transformers) {
        this.transformers = transformers;
    }

    public Map<String, String> createDataMap(T obj) {
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, Transformer> t : transformers.entrySet()) {
            map.put(t.getKey(), (String) t.getValue().transform(obj));
        }
        return map;
    }
}
