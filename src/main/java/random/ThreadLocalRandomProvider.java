package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import rng.BaseRandom;

public final class ThreadLocalRandomProvider extends BaseRandom {
    /**
     * Each call returns the calling thread's instance, so the result should not be shared across
     * threads.
     */
    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random;
    }
}
