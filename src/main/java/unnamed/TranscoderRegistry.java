/*
 * Maps pairs of resource and target classes to Glide transcoders by scanning an ordered list of
 * registrations. register appends, and both lookups scan from the start, so earlier registrations
 * win. Every method locks on the registry instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public class TranscoderRegistry {
    public final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
        // When the decoded type already is the wanted type, the shared UnitTranscoder is returned
        // without searching, e.g. from BitmapDrawable to Drawable.
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }
        for (TranscoderEntry<?, ?> entry : this.entries) {
            if (entry.handles(decodedClass, transcodedClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        // Reaching here means no entry and no assignability fit, and callers get an exception
        // rather than null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
    }

    public synchronized <Z, R> void register(@NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
        this.entries.add(new TranscoderEntry(decodedClass, transcodedClass, transcoder));
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean handles(@NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass) {
            // The source side accepts subtypes of fromClass and the target side any supertype of
            // toClass, so an entry from Bitmap to BitmapDrawable serves a request from Bitmap to
            // Drawable.
            return this.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(this.toClass);
        }
    }

    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        if (resourceClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(resourceClass);
            return transcodeClasses;
        }
        for (TranscoderEntry<?, ?> entry : this.entries) {
            if (entry.handles(dataClass, resourceClass)) {
                // The requested class is added once per matching entry, so two fitting
                // registrations list it twice, and an empty list means no route.
                transcodeClasses.add(resourceClass);
            }
        }
        return transcodeClasses;
    }
}
