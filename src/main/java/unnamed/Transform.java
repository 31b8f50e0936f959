/*
 * Declares a generic one-way function from F to T whose input and result may both be null and
 * whose result callers may ignore.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public interface Transform<F, T> {
    @NullableDecl
    @CanIgnoreReturnValue
    T apply(@NullableDecl F f);

    @Override
    boolean equals(@NullableDecl Object obj);

}
