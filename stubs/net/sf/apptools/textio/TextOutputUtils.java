// Stand-in for the net.sf.apptools.textio library, which no registry serves; written from its callers in this project.
package net.sf.apptools.textio;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.Transformer;

/**
 * Writes objects as text, one line or entry per object. The writer is flushed, not closed.
 */
public class TextOutputUtils {

    public static <T> void writeObjects(Collection<? extends T> objects, Writer out,
            StringArrayOutput output, RecordBuilder<T> recordBuilder) {
        PrintWriter pw = new PrintWriter(out);
        for (T obj : objects) {
            pw.println(output.getLine(recordBuilder.createRecord(obj)));
        }
        pw.flush();
    }

    /**
     * Each object's data map is transformed by key before it is written.
     */
    public static <T> void writeObjects(Collection<? extends T> objects, Writer out,
            DataMapOutput output, Map<String, Transformer> transforms, DataMapBuilder<T> dataMapBuilder) {
        PrintWriter pw = new PrintWriter(out);
        for (T obj : objects) {
            output.writeDataMap(pw, TextIOUtils.transformDataMap(dataMapBuilder.createDataMap(obj), transforms));
        }
        pw.flush();
    }
}
