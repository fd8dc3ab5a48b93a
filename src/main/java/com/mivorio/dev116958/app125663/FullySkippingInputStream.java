package com.mivorio.dev116958.app125663;

/**
 * skip returns less than requested only when the wrapped stream reaches end of stream.
 */
final class FullySkippingInputStream extends java.io.FilterInputStream {

    public FullySkippingInputStream(java.io.InputStream inputstream) {
        super(inputstream);
    }

    // reads a single byte whenever the wrapped stream skips nothing, so skipping only stops at end of stream
    public final long skip(long l) throws java.io.IOException {
        long l1;
        long l2;
        for (l2 = 0L; l2 < l; l2 += l1) {
            l1 = in.skip(l - l2);
            if (l1 == 0L) {
                // A single byte read here counts as one skipped byte.
                if (read() < 0) {
                    break;
                }
                l1 = 1L;
            }
        }

        return l2;
    }
}
