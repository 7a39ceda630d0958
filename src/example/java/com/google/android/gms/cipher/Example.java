package com.google.android.gms.cipher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Does what the larger program's caller does: fills a new f from lines "NAME HEX" on standard
 * input, mixes it through h as many times as the one argument says (once without one), and prints
 * every field of f as "NAME HEX". It sits in the same package because every type here is
 * package-private.
 */
final class Example {
    public static void main(final String[] args) throws Exception {
        final f state = new f();
        final BufferedReader in =
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // All lines are read and set before the first call, so a wrong name stops the run early.
        for (String line; (line = in.readLine()) != null; ) {
            final String[] parts = line.trim().split("\\s+");
            final Field field;
            try {
                field = f.class.getDeclaredField(parts[0]);
            } catch (final NoSuchFieldException e) {
                final PrintStream err = new PrintStream(System.err, true, "UTF-8");
                err.println("f has no field named " + parts[0]);
                System.exit(1);
                return;
            }
            field.setLong(state, Long.parseUnsignedLong(parts[1], 16));
        }

        final h mix = new o(state);
        final int calls = args.length == 0 ? 1 : Integer.parseInt(args[0]);
        for (int i = 0; i < calls; i++) {
            mix.ﾞʻ(null, null);
        }

        final PrintStream out = new PrintStream(System.out, false, "UTF-8");
        for (final Field field : f.class.getDeclaredFields()) {
            out.printf("%s %016x%n", field.getName(), field.getLong(state));
        }
        out.flush();
    }
}
