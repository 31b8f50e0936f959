/*
 * Static helpers over Iterable that first check for a Collection or List and use its own size,
 * indexing or bulk methods, otherwise working through the iterator with Guava's Iterators.
 * transform, filter and skip return views whose iterator method starts a new pass over the source
 * on every call, so later changes to the source show through. toArray2 and toArrayWith go through
 * toCollection, which copies only non-collection sources.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Static helper methods for {@link Iterable} instances.
 */
@GwtCompatible(emulated = true)
public final class IterableUtils {

	@CanIgnoreReturnValue
	public static <T> boolean addAll(Collection<T> addTo, Iterable<? extends T> elementsToAdd) {
		// A Collection source is added with one bulk addAll on the target; any other source is
		// added element by element from its iterator.
		if (elementsToAdd instanceof Collection) {
			Collection<? extends T> c = CollectionCasts.cast(elementsToAdd);
			return addTo.addAll(c);
		}
		return Iterators.addAll(addTo, Preconditions2.checkNotNull(elementsToAdd).iterator());
	}

	public static boolean isEmpty2(Iterable<?> iterable) {
		if (iterable instanceof Collection) {
			return ((Collection<?>) iterable).isEmpty();
		}
		// A non-collection is empty when a new iterator reports no first element.
		return !iterable.iterator().hasNext();
	}

	@NullableDecl
	public static <T> T getOrDefault(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
		return Iterators.斸兑澀嗇(iterable.iterator(), defaultValue);
	}

	public static <T> T getLast(Iterable<T> iterable) {
		if (iterable instanceof List) {
			List<T> list = (List<T>) iterable;
			// An empty list throws NoSuchElementException here instead of reaching getLastElement,
			// where get(-1) would throw IndexOutOfBoundsException.
			if (list.isEmpty()) {
				throw new NoSuchElementException();
			}
			return getLastElement(list);
		}
		return Iterators.邏墉剽椞纚(iterable.iterator());
	}

	public static Object[] toArray2(Iterable<?> iterable) {
		return toCollection(iterable).toArray();
	}

	public static String toStringOf(Iterable<?> iterable) {
		return Iterators.組禡睄制(iterable.iterator());
	}

	public static <F, T> Iterable<T> transform(
			Iterable<F> fromIterable, final Transform<? super F, ? extends T> function) {
		Preconditions2.checkNotNull(fromIterable);
		Preconditions2.checkNotNull(function);
		return new IterableBase<T>() {
			@Override
			public Iterator<T> iterator() {
				// Each iterator() call starts a new pass over fromIterable, so the view is
				// re-evaluated every time it is iterated.
				return Iterators.倗滔椊駅磕騞(fromIterable.iterator(), function);
			}
		};
	}

	public static <T> Iterable<T> filter(Iterable<T> unfiltered, final Condition<? super T> predicate) {
		Preconditions2.checkNotNull(unfiltered);
		Preconditions2.checkNotNull(predicate);
		return new IterableBase<T>() {
			@Override
			public Iterator<T> iterator() {
				return Iterators.扊豘轹慵倍邻(unfiltered.iterator(), predicate);
			}
		};
	}

	/** Combines two iterables into a single iterable. */
	public static <T> Iterable<T> concat(
			Iterable<? extends T> a, Iterable<? extends T> b) {
		return IterableBase.concat(a, b);
	}

	public static <T> Iterable<T> skip(final Iterable<T> iterable, final int numberToSkip) {
		Preconditions2.checkNotNull(iterable);
		// The count is checked when skip is called, not when the view is iterated.
		Preconditions2.checkArgument(numberToSkip >= 0, "number to skip cannot be negative");

		return new IterableBase<T>() {
			@Override
			public Iterator<T> iterator() {
				final Iterable<T> iterable2 = iterable;
				if (iterable2 instanceof List) {
					final List<T> list = (List<T>) iterable2;
					// Math.min clamps the start, so skipping past the end yields an empty
					// iterator: size 3 and numberToSkip 5 gives subList(3, 3).
					return list.subList(Math.min(list.size(), numberToSkip), list.size()).iterator();
				}
				final Iterator<T> iterator = iterable2.iterator();

				Iterators.鹲匍浼痯氜鄕(iterator, numberToSkip);

				/*
				 * Wraps the iterator so that remove() is rejected before the first call to next().
				 */
				return new Iterator<T>() {
					public boolean atStart = true;

					@Override
					public boolean hasNext() {
						return iterator.hasNext();
					}

					@Override
					public T next() {
						// If the underlying next throws, atStart stays true and remove stays
						// rejected.
						T next = iterator.next();
						atStart = false;
						return next;
					}

					@Override
					public void remove() {
						StateChecks2.checkRemove(!atStart);
						iterator.remove();
					}
				};
			}
		};
	}

	public static <T> T getOnlyElement(Iterable<T> iterable) {
		return Iterators.楂覜戯嶛(iterable.iterator());
	}

	public static <T> T[] toArrayWith(Iterable<? extends T> iterable, T[] array) {
		return toCollection(iterable).toArray(array);
	}

	public static <T> T getLastElement(List<T> list) {
		// Precondition: the list must be non-empty, since an empty list gives index -1.
		return list.get(list.size() - 1);
	}

	public static <E> Collection<E> toCollection(Iterable<E> iterable) {
    // A Collection is returned as it is, without copying; any other iterable is copied once into a
    // new ArrayList.
    return (iterable instanceof Collection)
        ? (Collection<E>) iterable
        : Lists.newArrayList(iterable.iterator());
	}
}
