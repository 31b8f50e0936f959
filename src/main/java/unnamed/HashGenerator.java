package unnamed;

public class HashGenerator implements HashFunction {
    @Override
    public String generate(String input) {
        return String.valueOf(input.hashCode());
    }
}
