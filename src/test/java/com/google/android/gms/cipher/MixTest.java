/*
 * Checks o's network three ways: against fixed results, against a per-bit split of its input, and
 * for ignoring its array arguments. load and read share one FIELDS array, so values[i] always goes
 * into and comes back from the same field. mixedOnce wraps them around one call through h, which
 * gives an array-in, array-out view of the network.
 */
package com.google.android.gms.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Field;
import java.util.Random;
import org.junit.Test;

/** Runs o's network the way the larger program does: an f, an o on it, calls through h. */
public final class MixTest {
    /**
     * Fetched once, so whatever order reflection returns, every helper indexes fields through this
     * same array.
     */
    private static final Field[] FIELDS = f.class.getDeclaredFields();

    private static f load(final long[] values) throws IllegalAccessException {
        final f state = new f();
        for (int i = 0; i < FIELDS.length; i++) {
            FIELDS[i].setLong(state, values[i]);
        }
        return state;
    }

    private static long[] read(final f state) throws IllegalAccessException {
        final long[] values = new long[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = FIELDS[i].getLong(state);
        }
        return values;
    }

    private static long[] mixedOnce(final long[] values) throws IllegalAccessException {
        final f state = load(values);
        final h mix = new o(state);
        mix.ﾞʻ(null, null);
        return read(state);
    }

    private static long[] randomValues() {
        // The fixed seed 7 makes every call return the same values, so results from separate calls
        // can be compared.
        final Random random = new Random(7);
        final long[] values = new long[FIELDS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = random.nextLong();
        }
        return values;
    }

    @Test
    public void twoCallsMixTheSharedStateInPlace() throws IllegalAccessException {
        final long[] values = new long[FIELDS.length];
        for (int i = 0; i < values.length; i++) {
            // Field i gets the constant times i+1 with wrapping multiplication; for example, field
            // 1 gets twice the constant modulo 2^64.
            values[i] = 0x9E3779B97F4A7C15L * (i + 1);
        }
        final f state = load(values);
        final h mix = new o(state);
        mix.ﾞʻ(null, null);
        mix.ﾞʻ(null, null);

        // Taken once from the network as first committed, read here through the caller's reference.
        assertEquals(0x9fdb2dc8b424609cL, state.ʻⁱ);
        assertEquals(0x48d79d3edc41582bL, state.ⁱˆ);
        assertEquals(0x6f6a4ece61ed1a4eL, state.ˎˎ);
        assertEquals(0x12a284ac41696d08L, state.ˈﾞ);
        assertEquals(0xe44fce42c116147eL, state.ᵔʻ);
    }

    @Test
    public void eachBitPositionIsMixedOnItsOwn() throws IllegalAccessException {
        final long[] values = randomValues();
        final long[] whole = mixedOnce(values);
        // For bit k, only that bit of each field survives the mask. If mixing that slice gives the
        // same bit k as mixing the whole input, output bit k depends on input bit k alone.
        for (int k = 0; k < Long.SIZE; k++) {
            final long bit = 1L << k;
            final long[] masked = new long[values.length];
            for (int i = 0; i < values.length; i++) {
                masked[i] = values[i] & bit;
            }
            final long[] slice = mixedOnce(masked);
            for (int i = 0; i < values.length; i++) {
                assertEquals(FIELDS[i].getName() + " bit " + k, whole[i] & bit, slice[i] & bit);
            }
        }
    }

    @Test
    public void argumentsAreNotReadButTheStateIs() throws IllegalAccessException {
        final long[] values = randomValues();
        final f state = load(values);
        final h mix = new o(state);
        // Non-null arrays must leave the result unchanged from the call with nulls.
        mix.ﾞʻ(new byte[16], new byte[16]);
        assertArrayEquals(read(state), mixedOnce(values));

        // With no f to work on, construction succeeds and only the call fails.
        final h empty = new o(null);
        assertThrows(NullPointerException.class, () -> empty.ﾞʻ(null, null));
    }
}
