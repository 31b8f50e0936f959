/*
 * Names cache files by the decimal text of the key's String.hashCode, so keys with equal hashes
 * get the same name.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class HashGenerator implements FileNameGenerator {
    @Override
    public String generate(String input) {
        return String.valueOf(input.hashCode());
    }
}
