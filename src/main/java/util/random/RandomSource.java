/*
 * Abstract integer source. Its Default instance forwards each nextInt call to one shared delegate,
 * which RandomProvider supplies once when this class is initialized.
 */
package util.random;

import java.io.Serializable;

import platform.RandomProvider;

public abstract class RandomSource {

    public abstract int nextInt();

    public static final Default DEFAULT = new Default();

    public static final RandomSource delegate = RandomProvider.Companion.defaultRandom();

    public static final class Default extends RandomSource implements Serializable {

        @Override
        public int nextInt() {
            return RandomSource.delegate.nextInt();
        }
    }

}
