package unnamed;

/**
 * Represents a function that accepts one string-valued argument and produces an int-valued
 * result.
 * <p>
 * This is a functional interface and can therefore be used as the assignment target
 * for a lambda expression or method reference.
 */
public interface StringToIntFunction {

    /**
     * Applies this function to the given argument.
     *
     * @param string the function argument
     * @return the function result
     */
    int toIntValue(String string);
}
