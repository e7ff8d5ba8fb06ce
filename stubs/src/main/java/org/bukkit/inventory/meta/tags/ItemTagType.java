// Stand-in for the Bukkit API's ItemTagType: how a value is stored in a custom tag container.
package org.bukkit.inventory.meta.tags;

@Deprecated
public interface ItemTagType<T, Z> {
    ItemTagType<Byte, Byte> BYTE = new PrimitiveTagType<>(Byte.class);
    ItemTagType<Short, Short> SHORT = new PrimitiveTagType<>(Short.class);
    ItemTagType<Integer, Integer> INTEGER = new PrimitiveTagType<>(Integer.class);
    ItemTagType<Long, Long> LONG = new PrimitiveTagType<>(Long.class);
    ItemTagType<Float, Float> FLOAT = new PrimitiveTagType<>(Float.class);
    ItemTagType<Double, Double> DOUBLE = new PrimitiveTagType<>(Double.class);
    /**
     * Bukkit also defines BYTE_ARRAY, INTEGER_ARRAY, LONG_ARRAY and TAG_CONTAINER here, while this
     * stub has only these seven types.
     */
    ItemTagType<String, String> STRING = new PrimitiveTagType<>(String.class);

    Class<T> getPrimitiveType();

    Class<Z> getComplexType();

    T toPrimitive(Z complex, ItemTagAdapterContext context);

    Z fromPrimitive(T primitive, ItemTagAdapterContext context);

    /** A type stored as itself. */
    class PrimitiveTagType<T> implements ItemTagType<T, T> {
        private final Class<T> primitiveType;

        PrimitiveTagType(Class<T> primitiveType) {
            this.primitiveType = primitiveType;
        }

        @Override
        public Class<T> getPrimitiveType() {
            return primitiveType;
        }

        @Override
        public Class<T> getComplexType() {
            return primitiveType;
        }

        @Override
        public T toPrimitive(T complex, ItemTagAdapterContext context) {
            return complex;
        }

        @Override
        public T fromPrimitive(T primitive, ItemTagAdapterContext context) {
            return primitive;
        }
    }
}
