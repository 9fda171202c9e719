package util;

public abstract class Checks {
    /** Throws IllegalStateException naming the type when value is null. */
    public static <T> void checkRequirement(T value, Class<T> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
