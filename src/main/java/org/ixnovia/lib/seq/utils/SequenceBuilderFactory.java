package org.ixnovia.lib.seq.utils;

import java.lang.reflect.Constructor;
import java.util.Map;

import org.ixnovia.lib.seq.Sequence;
import org.ixnovia.lib.seq.SequenceBuilder;

/**
 * Builds a {@link SequenceBuilder} that can build {@link Sequence} instances of the desired class, given
 * a DataMap containing the keys "ID", "sequence.name" and "sequence.seqstring".
 * The desired class has to implement one of these two constructors:
 * <li> #0 &lt;init&gt;(String ID, String sequence, String name) [preferred]
 * <li> #1 &lt;init&gt;(String ID, String sequence)
 */
public class SequenceBuilderFactory {

	/**
	 * Generates a {@link SequenceBuilder} for the desired {@code sequenceClass}.
	 * @param sequenceClass
	 * @return
	 * @throws SecurityException
	 * @throws IllegalArgumentException When {@code sequenceClass} does not implement {@link Sequence}
	 * @throws UnsupportedOperationException When no suitable constructor was found
	 */
	public static <T extends Sequence> SequenceBuilder<T> getDefaultBuilder(
			final Class<T> sequenceClass) throws SecurityException {
		// Checked at runtime because a raw Class argument can get past the generic bound.
		if (!Sequence.class.isAssignableFrom(sequenceClass)) {
			throw new IllegalArgumentException(sequenceClass.getName()+" is not a Sequence class");
		}
		Class[] threeStringParams = new Class[]{String.class,String.class,String.class};
		Class[] twoStringParams = new Class[]{String.class,String.class};
		Constructor<T> constructor;
		try {
			// The three-argument constructor wins whenever it exists. The two-argument one is only
			// tried if it is absent. getConstructor finds public constructors only.
			constructor = sequenceClass.getConstructor(threeStringParams);
		} catch (NoSuchMethodException e1) {
			try {
				constructor = sequenceClass.getConstructor(twoStringParams);
			} catch (NoSuchMethodException e2) {
				// No second constructor available
				throw new UnsupportedOperationException("No constructor available");
			}
		}
		final Constructor<T> sequenceConstructor = constructor;
		return new SequenceBuilder<T>() {
			public T buildObject(Map<String, String> sequenceData) {
				// Any key missing from the data map is passed to the constructor as null.
				String id = sequenceData.get("ID");
				String name = sequenceData.get("sequence.name");
				String sequence = sequenceData.get("sequence.seqstring");
				
				// The constructor chosen once above is reused for every build; its parameter count
				// selects the argument list.
				if (sequenceConstructor.getParameterTypes().length==3) {
					// Prefer the first constructor, that also has the sequence name
					try {
						return sequenceConstructor.newInstance(id, sequence, name);
					} catch (Exception e) {
						// Reflection failures, including exceptions thrown by the constructor, are
						// wrapped in an unchecked exception with the class name.
						throw new RuntimeException("Sequence of class "+sequenceClass.getName()+" could not be created",e);
					}
				} else {
					try {
						return sequenceConstructor.newInstance(id, sequence);
					} catch (Exception e) {
						throw new RuntimeException("Sequence of class "+sequenceClass.getName()+" could not be created",e);
					}
				}
			}
		};
	}
}
