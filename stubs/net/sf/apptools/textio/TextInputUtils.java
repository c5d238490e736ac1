// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads objects from text.
 */
public class TextInputUtils {

    /**
     * Builds one object from each data map that input reads from in, in input order.
     */
    public static <T> List<T> readObjects(Reader in, DataMapInput input, ObjectBuilder<T> builder)
            throws IOException {
        input.setReader(in);
        List<T> objects = new ArrayList<T>();
        Map<String, String> dataMap;
        while ((dataMap = input.getNextDataMap()) != null) {
            objects.add(builder.buildObject(dataMap));
        }
        return objects;
    }
}
