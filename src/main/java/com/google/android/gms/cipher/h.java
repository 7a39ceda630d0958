package com.google.android.gms.cipher;

/**
 * The one step that the larger program asks of a mixer: o answers it by running its network over
 * the f it holds. The two arrays belong to the caller; o reads neither of them.
 */
interface h {
    void ﾞʻ(byte[] block, byte[] result);
}
