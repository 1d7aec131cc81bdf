/*
 * Pools byte segments in buckets picked by hashing the thread id. Each bucket is an
 * AtomicReference to the head of a chain linked through field f. take and recycle both swap EMPTY
 * in to claim a bucket, work on the chain, and then store the new head. A thread that finds EMPTY
 * already in place allocates a fresh segment or drops its own instead of waiting.
 */
package bytestream;

import java.util.concurrent.atomic.AtomicReference;

import H0.t_2;

public abstract class SegmentPool {
    // Marker left in a bucket while a thread is working on it.
    public static final t_2 EMPTY;
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference[] HASH_BUCKETS;

    static {
        EMPTY = new t_2(0, new byte[0], 0, false);
        // The bucket count is the highest power of two not above twice the cores minus one. With 4
        // cores, highestOneBit(7) = 4, so masking the thread id with count - 1 gives buckets 0..3.
        int i10 = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        HASH_BUCKET_COUNT = i10;
        AtomicReference[] atomicReferenceArr = new AtomicReference[i10];
        for (int i11 = 0; i11 < i10; i11++) {
            atomicReferenceArr[i11] = new AtomicReference();
        }
        HASH_BUCKETS = atomicReferenceArr;
    }

    public static final void recycle(t_2 segment) {
        // Only a segment that is unlinked, with f and g both null, may be recycled.
        if (!(segment.f == null && segment.g == null)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Segments with d set are never pooled.
        if (segment.d) {
            return;
        }
        AtomicReference atomicReference = HASH_BUCKETS[(int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1))];
        t_2 t_2Var = EMPTY;
        t_2 t_2Var2 = (t_2) atomicReference.getAndSet(t_2Var);
        // Another thread holds the bucket, so this segment is simply dropped.
        if (t_2Var2 == t_2Var) {
            return;
        }
        // The head's c holds the chain's byte total. At 65536 (eight 8192-byte segments) the pool
        // is full, so the old head goes back and the segment is dropped.
        int i10 = t_2Var2 != null ? t_2Var2.c : 0;
        if (i10 >= 65536) {
            atomicReference.set(t_2Var2);
            return;
        }
        segment.f = t_2Var2;
        segment.b = 0;
        // The new head records the previous total plus 8192; the first segment in an empty bucket
        // gets 8192.
        segment.c = i10 + 8192;
        atomicReference.set(segment);
    }

    public static final t_2 take() {
        AtomicReference atomicReference = HASH_BUCKETS[(int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1))];
        t_2 t_2Var = EMPTY;
        t_2 t_2Var2 = (t_2) atomicReference.getAndSet(t_2Var);
        if (t_2Var2 == t_2Var) {
            // The bucket is busy with another thread, so a segment is allocated rather than
            // waiting.
            return new t_2();
        }
        if (t_2Var2 == null) {
            // The bucket is empty, so null must replace the claim marker before allocating.
            atomicReference.set(null);
            return new t_2();
        }
        // The head is popped and the rest of the chain restored. Clearing f and c hands back an
        // unlinked segment whose c no longer holds the pool total.
        atomicReference.set(t_2Var2.f);
        t_2Var2.f = null;
        t_2Var2.c = 0;
        return t_2Var2;
    }
}
